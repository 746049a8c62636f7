package app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.CompoundButton
import android.widget.TextView
import app.camera.main.ClickListener
import com.pelbezo.spsyxj.R
import ext.setOnSingleClick

/**
 * The privacy agreement (the main screen shows it as its privacy dialog until it is agreed to).
 * "Agree" ticks the box, closes the dialog, stores is_agreement and tells [listener] true
 * (ClickListener's agreement branch); "disagree" closes it and tells [listener] false.
 */
class AgreementDialog(context: Context) : Dialog(context, R.style.CenterDialog) {

    /** Told whether the user agreed. */
    fun interface Listener {
        fun onResult(agreed: Boolean)
    }

    @JvmField
    var listener: Listener? = null

    @JvmField
    val titleText: TextView

    @JvmField
    val agreeCheckBox: CompoundButton

    init {
        setContentView(R.layout.dialog_agreement)
        titleText = findViewById(R.id.agreement_title)
        agreeCheckBox = findViewById(R.id.agreement_check)
        findViewById<TextView>(R.id.agreement_agree).setOnClickListener(ClickListener(4, this))
        findViewById<TextView>(R.id.agreement_disagree).setOnSingleClick {
            dismiss()
            listener?.onResult(false)
        }
    }
}
