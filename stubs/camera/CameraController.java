// Stand-in for the GL camera library's camera instance, under the names the autofocus code uses:
// the open camera and its parameters, as handed out by engine.CameraEngine.
package camera;

import android.hardware.Camera;

public final class CameraController {
    public Camera camera;
    public Camera.Parameters parameters;
}
