package location

import com.melsavan.camera.biz.other.activity.LocationSelectActivity

/**
 * The step the location screen takes a while after a place search has filled its list (kind 0
 * from the hub's result, kind 1 from the handler's): the places are there, so the screen stops
 * locating the device.
 */
class LocationTask(private val activity: LocationSelectActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing) {
            activity.stopLocation()
        }
    }
}
