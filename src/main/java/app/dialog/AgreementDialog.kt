package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import app.camera.main.ClickListener
import com.melsavan.camera.widget.dialog.base.CommonCenterDialog
import com.pelbezo.spsyxj.R
import dialogs.AgreementCallback

/**
 * The agreement dialog of the first start: the user agreement and privacy policy with an
 * "I agree" box, to accept or decline. Accepting (ClickListener's agreement branch) ticks the box,
 * closes the dialog, keeps "is_agreement" and tells the callback; declining closes it and tells
 * the callback so. Back does not close it.
 */
class AgreementDialog(context: Context) : CommonCenterDialog(context) {
    @JvmField
    var callback: AgreementCallback? = null

    @JvmField
    val agreeCheckBox: CompoundButton

    init {
        val content = contentLayout.value as ViewGroup
        val body = LayoutInflater.from(context).inflate(R.layout.layout_dialog_agreement, content, false)
        content.addView(body, 1)
        agreeCheckBox = body.findViewById(R.id.cb_agree)
        (titleView.value as TextView).setText(R.string.splash_agreement_title)
        (cancelButton.value as TextView).setText(R.string.splash_agreement_decline)
        (confirmButton.value as TextView).setText(R.string.splash_agreement_accept)
        (confirmButton.value as View).setOnClickListener(ClickListener(AGREE, this))
        (cancelButton.value as View).setOnClickListener {
            dismiss()
            callback?.onAgreementResult(false)
        }
        setCancelable(false)
    }

    companion object {
        /** ClickListener's kind for the accept button (its agreement branch). */
        const val AGREE = 4
    }
}
