package app.dialog

import android.app.Dialog
import android.content.Context
import com.pelbezo.spsyxj.R

/**
 * A small spinner shown while a request runs. [cancelable] says whether Back closes it until
 * [showLoading] says otherwise; a touch outside never does.
 */
class LoadingDialog(context: Context, cancelable: Boolean) : Dialog(context, R.style.LoadingDialog) {

    init {
        setContentView(R.layout.dialog_loading)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
    }

    /** Shows the spinner (once, if it is already up); [cancelable] says whether Back closes it. */
    fun showLoading(cancelable: Boolean) {
        setCancelable(cancelable)
        if (!isShowing) {
            show()
        }
    }
}
