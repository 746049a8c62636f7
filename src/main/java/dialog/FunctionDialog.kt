package dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.pelbezo.spsyxj.R
import ext.setOnSingleClick
import listener.FunctionDialogListener

/**
 * The first-start dialog that tells what the camera can do. Its button hands over to [listener];
 * [hostContext] is the screen it was shown on.
 */
class FunctionDialog(context: Context) : Dialog(context, R.style.CenterDialog) {
    var hostContext: Context = context
    var listener: FunctionDialogListener? = null

    init {
        setContentView(R.layout.dialog_function)
        findViewById<TextView>(R.id.function_ok).setOnSingleClick { listener?.invoke() }
    }
}
