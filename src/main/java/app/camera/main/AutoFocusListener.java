package app.camera.main;

import android.hardware.Camera;

import com.melsavan.camera.biz.MainActivity;
import com.pelbezo.spsyxj.databinding.ActivityMainBinding;

import java.util.List;

import camera.CameraController;
import engine.CameraEngine;
import org.wysaid.view.CameraRecordGLSurfaceView;

// 自动对焦监听器。
public final class AutoFocusListener implements Camera.AutoFocusCallback {
    public final MainActivity activity;
    public AutoFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    // When focusing fails, switch to continuous video focus if the camera supports it
    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (!success) {
            CameraRecordGLSurfaceView mCGEDemoView = ((ActivityMainBinding) this.activity.getBinding()).cameraView;

            CameraController controller = CameraEngine.getController();
            // Parameters are read and changed under the controller's lock, so this does not
            // interleave with other code locking the controller.
            synchronized (controller) {
                Camera device = controller.camera;

                // A released camera ends the handler without touching any parameters.
                if (device == null) {
                    return;
                }
                // Parameters are re-read from the device first, so only the focus mode differs
                // from the device's current values.
                controller.parameters = device.getParameters();

                List<String> supportedFocusModes = controller.parameters.getSupportedFocusModes();

                if (supportedFocusModes.contains("continuous-video")) {
                    controller.parameters.setFocusMode("continuous-video");
                    device.setParameters(controller.parameters);
                }
            }
        }
    }
}
