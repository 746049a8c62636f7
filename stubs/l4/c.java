// Stand-in for the GL camera library's camera instance, under the short name the app's code uses:
// the one open device camera (field a) and its last parameters (field b).
package l4;

import android.hardware.Camera;

public final class c {
    private static final c INSTANCE = new c();

    /** The open camera, or null when none is open. */
    public Camera a;
    /** The parameters last read from or written to the camera. */
    public Camera.Parameters b;

    private c() {
    }

    public static c b() {
        return INSTANCE;
    }

    /** Reads the camera's parameters, or returns null when no camera is open. */
    public synchronized Camera.Parameters a() {
        if (a == null) {
            return null;
        }
        b = a.getParameters();
        return b;
    }

    /** Writes the parameters to the open camera; with none open they are only kept. */
    public synchronized void c(Camera.Parameters params) {
        b = params;
        if (a != null) {
            a.setParameters(params);
        }
    }
}
