package vipcenter

import android.content.Intent
import app.ads.AdCallbackHandler
import app.dialog.VipAgreementAction
import com.melsavan.camera.biz.vip.VipCenterActivity
import com.melsavan.camera.biz.vip.VipEquitiesActivity
import com.melsavan.camera.widget.dialog.ContactUsDialog
import com.ok.common.api.GlobalApi
import toast.ToastUtils

/**
 * The VIP centre's actions: [kind] 0 takes a payment's result status, 2 opens the equities,
 * 3 the VIP service agreement, 4 the buy dialog for the selected plan (pay method and buy),
 * 5 the contact dialog for payment problems.
 */
class VipCenterAction(private val activity: VipCenterActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> when (arg as String?) {
                PAID -> {
                    // Paid: ask the server for the VIP state until it shows (AdCallbackHandler kind 3).
                    val token = activity.loginResult?.token ?: return
                    activity.retryCount = 0
                    activity.loadingDialogLazy.value.showLoading(false)
                    GlobalApi.getUserInfo(token, AdCallbackHandler(3, activity))
                }
                CANCELLED -> ToastUtils.show("支付已取消")
                else -> ToastUtils.show("支付失败，请重试")
            }
            2 -> activity.startActivity(Intent(activity, VipEquitiesActivity::class.java))
            3 -> VipAgreementAction(activity, 1).invoke()
            4 -> {
                val adapter = activity.getVipTypeAdapter()
                if (adapter.dataList.isEmpty()) {
                    return
                }
                val plan = adapter.dataList[adapter.selectedIndex]
                activity.buyDialog.setPrice(plan.currentPrice.toString(), (plan.originPrice / 100.0f).toString())
                activity.buyDialog.show()
            }
            else -> ContactUsDialog(activity).show()
        }
    }

    companion object {
        /** The result status of a paid order. */
        const val PAID = "9000"

        /** The result status of a payment the user cancelled. */
        const val CANCELLED = "6001"
    }
}
