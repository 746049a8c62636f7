package mainpage

import android.view.View
import app.camera.event.StateEvent
import app.camera.main.SignalHandler
import com.bravanix.ad.mds.utils.AdUtils
import com.melsavan.camera.biz.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import prefs.PrefsStore

/**
 * What the main screen does with a bus event, by [kind]: 0 a shooting time, 1 a date style, 2 an
 * edited item, 3 the remark shown or hidden, 4 an item shown or hidden, 5 a new location text: the
 * watermark on the preview follows (kinds 1 to 5 as SignalHandler does for a mask view); 6 a mask
 * item's edit button: the watermark editor opens on the chosen mask; 7 to 9 a login, sign-out or
 * new user info: the VIP entries show only while ads are on; 10 the clock moved: the watermark's
 * date and time move on, as for a shooting time, and its edits stay; 11 the camera settings are
 * read again.
 */
class MainEventBlock(
    private val activity: MainActivity,
    private val cont: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope, Any) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, event: Any) {
        val banner = activity.bannerView
        when (kind) {
            0, 10 -> banner?.updateDate()
            1 -> if (banner != null) SignalHandler(banner, 13).invoke(scope, event)
            2 -> if (banner != null) SignalHandler(banner, 14).invoke(scope, event)
            3 -> if (banner != null) SignalHandler(banner, 12).invoke(scope, event)
            4 -> if (banner != null) SignalHandler(banner, 16).invoke(scope, event)
            5 -> if (banner != null) SignalHandler(banner, 15).invoke(scope, event)
            6 -> if ((event as StateEvent).state) {
                activity.maskEditInfoDialog().refreshItems(activity.maskType, activity.maskIndex)
                activity.maskEditInfoDialog().show(activity.maskType, activity.maskIndex)
            }
            7, 8, 9 -> {
                val visibility = if (AdUtils.getInstance().getAdMode() == 1) View.GONE else View.VISIBLE
                activity.binding.modeTab.visibility = visibility
                activity.binding.cameraActionButton.visibility = visibility
            }
            else -> {
                val store = PrefsStore.getInstance()
                activity.binding.referenceLines.gridLayout.visibility =
                    if (store.getBoolean("ReferenceLine", false)) View.VISIBLE else View.GONE
                activity.vibrateOnCapture = store.getBoolean("camera_vibrating", false)
                activity.soundEnabled = store.getBoolean("take_camera_sound", true)
                activity.autoSaveEnabled = store.getBoolean("auto_save_image", true)
                activity.watermarkEnabled = store.getBoolean("key_logo_water_mark", true)
                activity.binding.watermarkSwitch.isChecked = activity.watermarkEnabled
            }
        }
    }
}
