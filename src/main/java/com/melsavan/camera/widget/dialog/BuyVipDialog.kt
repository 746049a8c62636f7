package com.melsavan.camera.widget.dialog

import android.app.Dialog
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BuyVipClickHandler
import app.dialog.BuyVipViewGetter
import app.dialog.VipAgreementAction
import com.melsavan.camera.biz.vip.VipCenterActivity
import com.pelbezo.spsyxj.R

/**
 * The offer shown when a non-VIP leaves the VIP centre: the offer price, a choice of Alipay (pay
 * type 0) or WeChat (pay type 1), and the agreements. Buy hands the pay type to the page and runs
 * [buy]; the close button runs [exit]; Back finishes the page.
 */
class BuyVipDialog(
    activity: VipCenterActivity,
    private val buy: () -> Unit,
    private val exit: () -> Unit
) : Dialog(activity, R.style.CenterDialog) {

    /** The page that opened the offer. */
    class VipCenterHolder(val activity: VipCenterActivity)

    val vipCenterHolder: VipCenterHolder? = VipCenterHolder(activity)

    /** 0 Alipay, 1 WeChat. */
    var payType = 0

    val buyButton = lazy(BuyVipViewGetter(this, 0))
    val wxButton = lazy(BuyVipViewGetter(this, 2))
    val closeButton = lazy(BuyVipViewGetter(this, 3))
    val agreementText = lazy(BuyVipViewGetter(this, 4))
    val zfbButton = lazy(BuyVipViewGetter(this, 6))

    /** The WeChat check mark, shown for pay type 1. */
    val wxCheckIcon = lazy { findViewById<ImageView>(R.id.iv_wx_check) }

    /** The Alipay check mark, shown for pay type 0. */
    val zfbCheckIcon = lazy { findViewById<ImageView>(R.id.iv_zfb_check) }

    init {
        setContentView(R.layout.dialog_buy_vip)
        setCanceledOnTouchOutside(false)
        (wxButton.value as View?)?.setOnClickListener { BuyVipClickHandler(this, 2).invoke(it) }
        (zfbButton.value as View?)?.setOnClickListener { BuyVipClickHandler(this, 3).invoke(it) }
        (buyButton.value as View?)?.setOnClickListener {
            BuyVipClickHandler(this, 1).invoke(it)
            dismiss()
            buy()
        }
        (closeButton.value as View?)?.setOnClickListener {
            dismiss()
            exit()
        }
        setOnCancelListener { BuyVipClickHandler(this, 0).invoke(null) }
        (agreementText.value as TextView?)?.apply {
            text = agreements()
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /** Shows the offer price [current] against the struck-through [origin] price. */
    fun setPrice(current: String, origin: String) {
        findViewById<TextView>(R.id.tv_price).text = context.getString(R.string.buy_vip_price, current)
        findViewById<TextView>(R.id.tv_origin_price).apply {
            text = context.getString(R.string.buy_vip_origin_price, origin)
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun agreements(): CharSequence {
        val color = VipAgreementAction(context, 0).invoke() as Int
        val text = SpannableStringBuilder(context.getString(R.string.buy_vip_agreement_prefix))
        link(text, context.getString(R.string.buy_vip_service_agreement), color, VipAgreementAction(context, 1))
        text.append(context.getString(R.string.buy_vip_agreement_and))
        link(text, context.getString(R.string.buy_vip_renewal_rules), color, VipAgreementAction(context, 2))
        return text
    }

    private fun link(text: SpannableStringBuilder, title: String, color: Int, open: () -> Any) {
        val start = text.length
        text.append(title)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                open()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
