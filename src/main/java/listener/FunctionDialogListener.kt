package listener

import app.ads.loader.AdController
import app.hotsplash.AdConfigHandler
import app.splashsteps.SplashStep
import app.ui.bindphone.FunctionObserver
import com.bravanix.ad.mds.utils.AdUtils
import com.melsavan.camera.biz.MainActivity
import dialog.FunctionDialog
import kotlin.jvm.internal.Ref
import mainpage.AdCloseCallback
import prefs.PrefsStore

/**
 * The function dialog was read: it closes for good (is_show_function_dialoh), and the screen goes
 * to its "function dialog" ad scene: the ad shown now closes into MainActivity.onAdClose, and
 * with no ad to show the chain goes straight on to the privacy dialog.
 */
class FunctionDialogListener(
    private val dialog: FunctionDialog,
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        PrefsStore.getInstance().putBoolean("is_show_function_dialoh", true)
        activity.adScene = "功能弹窗"
        if (AdUtils.getInstance().getAdMode() != 1) {
            val adRef = Ref.ObjectRef<Any?>()
            val step = SplashStep(5, adRef, activity)
            val adObserver = AdConfigHandler(step, activity, 5, adRef, Ref.BooleanRef(), AdCloseCallback(activity, 1))
            AdController.loadAd(activity, 5).observeForever(FunctionObserver(0, adObserver))
        }
    }
}
