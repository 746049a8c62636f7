package mainpage

import android.hardware.Camera

/**
 * The shutter callback of a main-screen shot. The camera plays its own shutter sound when one is
 * given; the screen has nothing more to do at that moment.
 */
class CaptureShutterCallback : Camera.ShutterCallback {
    override fun onShutter() {
    }
}
