package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import app.camera.main.ClickListener
import com.melsavan.camera.biz.other.activity.WebViewActivity
import com.pelbezo.spsyxj.R
import ext.setOnSingleClick

/**
 * The privacy agreement (the main screen shows it as its privacy dialog until it is agreed to).
 * "Agree" ticks the box, closes the dialog, stores is_agreement and tells [listener] true
 * (ClickListener's agreement branch); "disagree" closes it and tells [listener] false. The
 * agreements named in its message open as links.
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
        findViewById<TextView>(R.id.agreement_message).apply {
            text = SpannableString(text).also {
                link(it, "《用户服务协议》", "user_protocol")
                link(it, "《隐私政策》", "user_privacy")
            }
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /** Makes [title] in [text] a link that opens the agreement [page], as the about screen opens it. */
    private fun link(text: SpannableString, title: String, page: String) {
        val start = text.indexOf(title)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(WebViewActivity.KEY_FRAGMENT, page))
            }
        }, start, start + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
