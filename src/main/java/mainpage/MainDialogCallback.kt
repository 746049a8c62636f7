package mainpage

import app.dialog.AgreementDialog
import com.melsavan.camera.biz.MainActivity

/**
 * Two roles on the main screen. As the privacy dialog's listener: agreeing closes the dialog (the
 * dialog has stored it), refusing closes the app's screen. As the done step of the first-home ad
 * in the "1" start flow: with no ad to show, the chain goes on as on that ad's close.
 */
class MainDialogCallback(private val activity: MainActivity) : AgreementDialog.Listener, () -> Unit {

    override fun onResult(agreed: Boolean) {
        if (!agreed) activity.finish()
    }

    override fun invoke() {
        AdCloseCallback(activity, 0).invoke()
    }
}
