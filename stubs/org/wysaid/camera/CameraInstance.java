// Stand-in for the GL camera library's camera instance: the one open device camera and its last
// parameters; opens the camera with the wanted facing and stops it.
package org.wysaid.camera;

import android.hardware.Camera;
import android.util.Log;

public final class CameraInstance {
    private static final String TAG = "libCGE_java";
    private static final CameraInstance INSTANCE = new CameraInstance();

    /** The open camera, or null when none is open. */
    public Camera mCameraDevice;
    /** The parameters last read from or written to the camera. */
    public Camera.Parameters mParams;

    /** Called once the camera has opened. */
    public interface CameraOpenCallback {
        void cameraReady();
    }

    private CameraInstance() {
    }

    public static CameraInstance getInstance() {
        return INSTANCE;
    }

    /** Reads the camera's parameters, or returns null when no camera is open. */
    public synchronized Camera.Parameters getParams() {
        if (mCameraDevice == null) {
            return null;
        }
        mParams = mCameraDevice.getParameters();
        return mParams;
    }

    /** Writes the parameters to the open camera; with none open they are only kept. */
    public synchronized void setParams(Camera.Parameters params) {
        mParams = params;
        if (mCameraDevice != null) {
            mCameraDevice.setParameters(params);
        }
    }

    /**
     * Opens the first camera facing {@code facing} (a Camera.CameraInfo facing), or camera 0 when
     * none does, unless one is open already; then tells the callback, which may be null.
     */
    public void tryOpenCamera(CameraOpenCallback callback, int facing) {
        synchronized (this) {
            if (mCameraDevice == null) {
                int id = 0;
                Camera.CameraInfo info = new Camera.CameraInfo();
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == facing) {
                        id = i;
                        break;
                    }
                }
                try {
                    mCameraDevice = Camera.open(id);
                    mParams = mCameraDevice.getParameters();
                } catch (RuntimeException e) {
                    Log.e(TAG, "Error: open camera failed: " + e);
                    mCameraDevice = null;
                    return;
                }
            }
        }
        if (callback != null) {
            callback.cameraReady();
        }
    }

    /** Stops and releases the open camera, if any. */
    public synchronized void stopCamera() {
        if (mCameraDevice == null) {
            return;
        }
        try {
            mCameraDevice.stopPreview();
            mCameraDevice.release();
        } catch (RuntimeException e) {
            Log.e(TAG, "Error: stop camera failed: " + e);
        }
        mCameraDevice = null;
    }
}
