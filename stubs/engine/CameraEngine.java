// Stand-in for the GL camera library's camera-instance accessor, under the name the autofocus code
// uses: returns the controller filled with the currently open camera and its parameters.
package engine;

import camera.CameraController;

public final class CameraEngine {
    private static final CameraController CONTROLLER = new CameraController();

    private CameraEngine() {
    }

    public static CameraController getController() {
        l4.c instance = l4.c.b();
        synchronized (instance) {
            CONTROLLER.camera = instance.a;
            CONTROLLER.parameters = instance.b;
        }
        return CONTROLLER;
    }
}
