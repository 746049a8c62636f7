package modead

import adrequest.AdRequester
import app.ads.loader.AdRecord
import com.melsavan.camera.biz.MainActivity

/**
 * The close side of the full-screen ad that the main screen shows for a [mode]: 0 to 2 a mode
 * tab, 3 a puzzle shot without the camera permission, 4 the mask chooser, 5 the watermark editor.
 * The action of each mode has already run when the ad shows, except the shot without permission:
 * once its ad closes, the camera permission is asked for.
 */
class ModeAdSuccess(private val mode: Int, private val activity: MainActivity) : AdRequester {
    override fun onAdClose(ad: AdRecord) {
        if (mode == 3 && !activity.isFinishing) {
            activity.checkPermissions()
        }
    }
}
