// Stand-in for the GL camera library's picture callback, under the short name the app's code uses:
// hands back a plain frame of the preview's size, since no filter engine renders the picture.
package l4;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.Log;

import org.wysaid.view.CameraRecordGLSurfaceView;

public final class e_2 implements Camera.PictureCallback {
    private final CameraRecordGLSurfaceView view;
    private final String config;
    private final CameraRecordGLSurfaceView.TakePictureCallback callback;

    public e_2(CameraRecordGLSurfaceView view, String config,
               CameraRecordGLSurfaceView.TakePictureCallback callback) {
        this.view = view;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Bitmap frame = Bitmap.createBitmap(
                Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        // Taking a picture stops the preview, so it is started again.
        if (camera != null) {
            try {
                camera.startPreview();
            } catch (RuntimeException e) {
                Log.e("libCGE_java", "Error: startPreview after takePicture failed: " + e);
            }
        }
        if (callback != null) {
            callback.takePictureOK(frame);
        }
    }
}
