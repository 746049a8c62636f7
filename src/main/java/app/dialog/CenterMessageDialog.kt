/*
 * Builds a centered message dialog on CommonCenterDialog. The constructor inflates the message
 * view and sets the texts, colors and click actions once, and show() swaps in a new title, message
 * and result before showing. Confirming dismisses the dialog and passes result to listener, while
 * cancelling only dismisses.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melsavan.camera.widget.dialog.base.CommonCenterDialog
import com.pelbezo.spsyxj.R
import ext.setOnSingleClick

class CenterMessageDialog(context: Context, title: String, cancelText: String, confirmText: String, message: String) {
    var listener: DialogResultListener? = null
    /**
     * Empty until show() sets it; this is the value that onConfirm receives.
     */
    var result = ""
    val dialog: CommonCenterDialog
    val messageView: TextView?

    init {
        dialog = CommonCenterDialog(context).apply {
            // The message layout is inserted at position 1 of contentLayout, after its first
            // child. It is inflated with that parent but not attached, so addView attaches it
            // exactly once.
            val msgView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_message, contentLayout.value as ViewGroup?, false)
            (contentLayout.value as ViewGroup?)?.addView(msgView, 1)
        }

        messageView = dialog.findViewById<TextView>(R.id.message)
        messageView?.text = message

        // The title view gets title, and the confirm button below gets confirmText.
        dialog.titleView.value.let {
            (it as TextView?)?.text = title
        }

        dialog.confirmButton.value.let {
            (it as TextView?)?.text = confirmText
        }

        dialog.cancelButton.value.let {
            (it as TextView?)?.text = cancelText
        }

        // The divider is hidden when cancelText is empty.
        dialog.buttonDivider.value.let {
            (it as View?)?.setVisibility(if (("" == cancelText)) View.GONE else View.VISIBLE)
        }

        val color = ContextCompat.getColor(
            dialog.getContext(),
            R.color.sc_FCD43A
        )
        // The cancel button gets the sc_FCD43A color, and the confirm button keeps its own.
        dialog.cancelButton.value.let {
            (it as TextView?)?.setTextColor(color)
        }

        val confirmAction = DialogDismissAction(this, 0)
        dialog.confirmButton.value.let { (it as TextView?)?.setOnSingleClick { confirmAction() } }
        val cancelAction = DialogDismissAction(this, 1)
        dialog.cancelButton.value.let { (it as TextView?)?.setOnSingleClick { cancelAction() } }
        // Back presses and outside taps do not close it, so only the two buttons dismiss it.
        dialog.setCancelable(false)
    }

    fun show(title: String, message: String, confirmResult: String) {
        result = confirmResult
        dialog.titleView.value.let {
            (it as TextView?)?.setText(title)
        }
        messageView?.text = message
        dialog.show()
    }
}
