package mainpage

import com.melsavan.camera.biz.MainActivity
import prefs.PrefsStore

/**
 * The done step of a main-screen ad load that found no ad to show: the first-run chain goes on as
 * MainActivity.onAdClose would on that ad's close. Kind 0 is the first-home ad (the function
 * dialog if it was never shown, else the privacy dialog if not agreed yet); kind 1 is the ad after
 * the function dialog (the privacy dialog, in the "1" start flow).
 */
class AdCloseCallback(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (!PrefsStore.getInstance().getBoolean("is_show_function_dialoh")) {
                    activity.showFunctionDialog(activity)
                } else if (!PrefsStore.getInstance().getBoolean("is_agreement")) {
                    activity.showPrivacyDialog()
                }
            }
            else -> {
                if (activity.appProcess == "1") {
                    activity.showPrivacyDialog()
                }
            }
        }
    }
}
