// Stand-in for the GL camera library's preview and recording view: a plain SurfaceView that opens
// the device camera, keeps facing, flash mode and filter config as state and records placeholder files.
// Some members keep the single-letter names that the app's code uses for them.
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

import app.camera.CameraRenderHolder;
import org.wysaid.nativePort.CGEFrameRenderer;

public class CameraRecordGLSurfaceView extends SurfaceView {
    private static final String TAG = "libCGE_java";

    /** The back camera is used while true, the front one while false. */
    public boolean j = true;
    /** The camera's preview texture; this view renders none, so it stays null. */
    public SurfaceTexture k;
    /** The preview texture id; 0 means none. */
    public int l;
    /** The frame renderer; made on resume, released and cleared by the app's release task. */
    public CGEFrameRenderer m;
    /** True while a recording runs. */
    public volatile boolean o;
    /** Lock for the recording state. */
    public final Object p = new Object();
    /** The recording thread; recordings here are written at once, so it stays null. */
    public Thread r;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile String flashMode = "off";
    private volatile String filterConfig = "";

    /** Told whether a recording started. */
    public interface StartRecordingCallback {
        void toggleRecording(boolean started);
    }

    /** Told when a recording has ended. */
    public interface EndRecordingCallback {
        void onRecordingEnded();
    }

    /** Given the taken picture, or null when none could be taken. */
    public interface TakePictureCallback {
        void onPhotoCaptured(Bitmap bmp);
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
        if (m == null) {
            m = new CGEFrameRenderer();
        }
        CameraRenderHolder.getInstance().openCamera(
                this::e, j ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public void onPause() {
        CameraRenderHolder.getInstance().stopCamera();
    }

    /** Presets the recording size. Placeholder recordings have no frames, so no size is kept. */
    public void c(int width, int height) {
    }

    /** Sets the flash mode ("on", "off", ...) and applies it when the open camera supports it. */
    public void d(String mode) {
        flashMode = mode;
        l4.c camera = l4.c.b();
        synchronized (camera) {
            Camera.Parameters params = camera.a();
            if (params == null || params.getSupportedFlashModes() == null
                    || !params.getSupportedFlashModes().contains(mode)) {
                return;
            }
            params.setFlashMode(mode);
            try {
                camera.c(params);
            } catch (RuntimeException e) {
                Log.e(TAG, "Error: setFlashLightMode failed: " + e);
            }
        }
    }

    /** Starts the preview once the camera is open. */
    public void e() {
        l4.c camera = l4.c.b();
        synchronized (camera) {
            if (camera.a == null) {
                return;
            }
            try {
                camera.a.startPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "Error: startPreview failed: " + e);
            }
        }
    }

    /** Ends the recording on the event queue, then tells the callback, which may be null. */
    public void g(EndRecordingCallback callback) {
        queueEvent(() -> {
            synchronized (p) {
                o = false;
            }
            if (callback != null) {
                callback.onRecordingEnded();
            }
        });
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config == null ? "" : config;
    }
}
