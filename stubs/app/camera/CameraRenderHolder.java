// Stand-in for the GL camera library's camera instance, under the name the app's camera-switch code
// uses: opens the device camera with the wanted facing and stops it, keeping it in l4.c.
package app.camera;

import android.hardware.Camera;
import android.util.Log;

import camera.StopCallback;

public final class CameraRenderHolder {
    private static final String TAG = "libCGE_java";
    private static final CameraRenderHolder INSTANCE = new CameraRenderHolder();

    private CameraRenderHolder() {
    }

    public static CameraRenderHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the first camera facing {@code facing} (a Camera.CameraInfo facing), or camera 0 when
     * none does, unless one is open already; then tells the callback, which may be null.
     */
    public void openCamera(StopCallback callback, int facing) {
        l4.c instance = l4.c.b();
        synchronized (instance) {
            if (instance.a == null) {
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
                    instance.a = Camera.open(id);
                    instance.b = instance.a.getParameters();
                } catch (RuntimeException e) {
                    Log.e(TAG, "Error: open camera failed: " + e);
                    instance.a = null;
                    return;
                }
            }
        }
        if (callback != null) {
            callback.stopPlayback();
        }
    }

    /** Stops and releases the open camera, if any. */
    public void stopCamera() {
        l4.c instance = l4.c.b();
        synchronized (instance) {
            if (instance.a == null) {
                return;
            }
            try {
                instance.a.stopPreview();
                instance.a.release();
            } catch (RuntimeException e) {
                Log.e(TAG, "Error: stop camera failed: " + e);
            }
            instance.a = null;
        }
    }
}
