package dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melsavan.camera.widget.dialog.base.CommonCenterDialog
import com.pelbezo.spsyxj.R
import dialogs.AgreementCallback

/**
 * The agreement dialog of the first start: the user agreement and privacy policy, to accept or
 * decline. Either button closes it and tells the callback (onAgreementResult). Back does not
 * close it.
 */
class SplashHelper(context: Context) : CommonCenterDialog(context) {
    var callback: AgreementCallback? = null

    init {
        val content = contentLayout.value as ViewGroup
        val message = LayoutInflater.from(context).inflate(R.layout.layout_dialog_message, content, false) as TextView
        message.setText(R.string.splash_agreement_message)
        content.addView(message, 1)
        (titleView.value as TextView).setText(R.string.splash_agreement_title)
        (cancelButton.value as TextView).setText(R.string.splash_agreement_decline)
        (confirmButton.value as TextView).setText(R.string.splash_agreement_accept)
        (confirmButton.value as View).setOnClickListener { answer(true) }
        (cancelButton.value as View).setOnClickListener { answer(false) }
        setCancelable(false)
    }

    private fun answer(agreed: Boolean) {
        dismiss()
        callback?.onAgreementResult(agreed)
    }
}
