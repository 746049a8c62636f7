// Stand-in for the GL camera library's start-recording step, under the name the app's code uses:
// writes a small placeholder video file at the path and reports whether recording started.
package app.camera.gl;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.wysaid.view.CameraRecordGLSurfaceView;

public final class StartRecordingTask implements Runnable {
    /** An MP4 header box with no media in it. */
    private static final byte[] PLACEHOLDER = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'
    };

    private final int kind;
    private final CameraRecordGLSurfaceView view;
    private final CameraRecordGLSurfaceView.StartRecordingCallback callback;
    private final String path;

    public StartRecordingTask(int kind, CameraRecordGLSurfaceView view,
                              CameraRecordGLSurfaceView.StartRecordingCallback callback, String path) {
        this.kind = kind;
        this.view = view;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        boolean started;
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PLACEHOLDER);
            started = true;
        } catch (IOException e) {
            Log.e("libCGE_java", "Error: start recording failed: " + e);
            started = false;
        }
        synchronized (view.mRecordStateLock) {
            view.mShouldRecord = started;
        }
        if (callback != null) {
            callback.startRecordingOver(started);
        }
    }
}
