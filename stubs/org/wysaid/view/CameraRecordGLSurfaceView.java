// Stand-in for the GL camera library's preview and recording view: a plain SurfaceView that opens
// the device camera, keeps facing, flash mode and filter config as state and records placeholder files.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

import org.wysaid.camera.CameraInstance;
import org.wysaid.nativePort.CGEFrameRenderer;

public class CameraRecordGLSurfaceView extends SurfaceView {
    private static final String TAG = "libCGE_java";

    /** The back camera is used while true, the front one while false. */
    public boolean mIsCameraBackForward = true;
    /** The camera's preview texture; this view renders none, so it stays null. */
    public SurfaceTexture mSurfaceTexture;
    /** The preview texture id; 0 means none. */
    public int mTextureID;
    /** The frame renderer; made on resume, released and cleared by the app's release task. */
    public CGEFrameRenderer mFrameRecorder;
    /** True while a recording runs. */
    public volatile boolean mShouldRecord;
    /** Lock for the recording state. */
    public final Object mRecordStateLock = new Object();
    /** The recording thread; recordings here are written at once, so it stays null. */
    public Thread mAudioThread;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile String flashMode = "off";
    private volatile String filterConfig = "";

    /** Told whether a recording started. */
    public interface StartRecordingCallback {
        void startRecordingOver(boolean started);
    }

    /** Told when a recording has ended. */
    public interface EndRecordingCallback {
        void endRecordingOK();
    }

    /** Given the taken picture, or null when none could be taken. */
    public interface TakePictureCallback {
        void takePictureOK(Bitmap bmp);
    }

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the event on the main thread, in the order queued. */
    public void queueEvent(Runnable event) {
        handler.post(event);
    }

    /** Nothing is rendered, so there is nothing to redraw. */
    public void requestRender() {
    }

    public void onResume() {
        if (mFrameRecorder == null) {
            mFrameRecorder = new CGEFrameRenderer();
        }
        CameraInstance.getInstance().tryOpenCamera(
                this::resumePreview, mIsCameraBackForward ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public void onPause() {
        CameraInstance.getInstance().stopCamera();
    }

    /** Presets the recording size. Placeholder recordings have no frames, so no size is kept. */
    public void presetRecordingSize(int width, int height) {
    }

    /** Sets the flash mode ("on", "off", ...) and applies it when the open camera supports it. */
    public void setFlashLightMode(String mode) {
        flashMode = mode;
        CameraInstance camera = CameraInstance.getInstance();
        synchronized (camera) {
            Camera.Parameters params = camera.getParams();
            if (params == null || params.getSupportedFlashModes() == null
                    || !params.getSupportedFlashModes().contains(mode)) {
                return;
            }
            params.setFlashMode(mode);
            try {
                camera.setParams(params);
            } catch (RuntimeException e) {
                Log.e(TAG, "Error: setFlashLightMode failed: " + e);
            }
        }
    }

    /** Starts the preview once the camera is open. */
    public void resumePreview() {
        CameraInstance camera = CameraInstance.getInstance();
        synchronized (camera) {
            if (camera.mCameraDevice == null) {
                return;
            }
            try {
                camera.mCameraDevice.startPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "Error: startPreview failed: " + e);
            }
        }
    }

    /** Ends the recording on the event queue, then tells the callback, which may be null. */
    public void endRecording(EndRecordingCallback callback) {
        queueEvent(() -> {
            synchronized (mRecordStateLock) {
                mShouldRecord = false;
            }
            if (callback != null) {
                callback.endRecordingOK();
            }
        });
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config == null ? "" : config;
    }
}
