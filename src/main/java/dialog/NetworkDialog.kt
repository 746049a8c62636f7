package dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.DialogResultListener
import com.melsavan.camera.widget.dialog.base.CommonCenterDialog
import com.pelbezo.spsyxj.R

/**
 * The splash screen's no-network dialog: it says that there is no network and has one button,
 * Retry, which closes it and tells the callback (onConfirm), which checks the network again.
 */
class NetworkDialog(context: Context) : CommonCenterDialog(context) {
    var callback: DialogResultListener? = null

    init {
        val content = contentLayout.value as ViewGroup
        val message = LayoutInflater.from(context).inflate(R.layout.layout_dialog_message, content, false) as TextView
        message.setText(R.string.splash_network_message)
        content.addView(message, 1)
        (titleView.value as TextView).setText(R.string.splash_network_title)
        (cancelButton.value as View).visibility = View.GONE
        (buttonDivider.value as View).visibility = View.GONE
        (confirmButton.value as TextView).setText(R.string.splash_network_retry)
        (confirmButton.value as View).setOnClickListener {
            dismiss()
            callback?.onConfirm(null)
        }
    }
}
