package app.camera.main;

import android.hardware.Camera;

import com.melsavan.camera.biz.MainActivity;

import java.util.List;

import org.wysaid.camera.CameraInstance;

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
            CameraInstance cameraInstance = CameraInstance.getInstance();
            // Parameters are read and changed under the camera instance's lock, so this does not
            // interleave with other code locking the camera instance.
            synchronized (cameraInstance) {
                Camera device = cameraInstance.mCameraDevice;

                // A released camera ends the handler without touching any parameters.
                if (device == null) {
                    return;
                }
                // Parameters are re-read from the device first, so only the focus mode differs
                // from the device's current values.
                cameraInstance.mParams = device.getParameters();

                List<String> supportedFocusModes = cameraInstance.mParams.getSupportedFocusModes();

                if (supportedFocusModes.contains("continuous-video")) {
                    cameraInstance.mParams.setFocusMode("continuous-video");
                    device.setParameters(cameraInstance.mParams);
                }
            }
        }
    }
}
