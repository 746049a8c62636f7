package callback

import androidx.lifecycle.ViewModelProvider
import com.alipay.sdk.app.PayTask
import com.melsavan.camera.biz.vip.VipCenterActivity
import com.melsavan.camera.http.viewmodel.AppViewModel
import com.pelbezo.spsyxj.R
import com.tencent.mm.opensdk.modelpay.PayReq
import com.valsazo.http.base.tool.lib_hlyj_base.bean.BaseResult
import com.valsazo.http.base.tool.lib_hlyj_base.net.ApiCallback
import helper.WxApiHolder
import kotlin.concurrent.thread
import toast.ToastUtils

/**
 * The answer to creating a VIP order ([kind] 7): the order is paid through the pay method chosen
 * in the VIP centre (1 WeChat, otherwise Alipay), and the pay result status goes to the view
 * model's payResult.
 */
class PaymentResultCallback(private val kind: Int, private val activity: VipCenterActivity) : ApiCallback<Any> {

    override fun onSuccess(t: Any?) {
        val order = (t as BaseResult<*>?)?.data as Map<*, *>?
        fun field(name: String) = order?.get(name)?.toString().orEmpty()
        val payResult = ViewModelProvider(activity).get(AppViewModel::class.java).payResult
        if (activity.selectedPlan == PAY_WECHAT) {
            val request = PayReq().apply {
                appId = activity.getString(R.string.wechat_app_id)
                partnerId = field("partnerId")
                prepayId = field("orderId")
                packageValue = "Sign=WXPay"
                nonceStr = field("nonceStr")
                timeStamp = field("timeStamp")
                sign = field("sign")
            }
            // WeChat takes the request only when it is installed and the order is complete.
            if (!WxApiHolder.instance.api.sendReq(request)) {
                payResult.value = FAILED
            }
        } else {
            // Alipay's payment blocks until it is answered, so it runs off the main thread.
            val orderInfo = field("orderId")
            thread {
                payResult.postValue(PayTask(activity).payV2(orderInfo, true)["resultStatus"])
            }
        }
    }

    override fun onFailure(msg: String?) {
        ToastUtils.show(msg)
    }

    override fun onFinish() {
    }

    companion object {
        const val PAY_WECHAT = 1

        /** The result status of a payment that could not be made. */
        const val FAILED = "4000"
    }
}
