/*
 * Handles taps on the buy-VIP dialog, choosing the action by the index given at construction.
 * Index 0 closes the activity behind vipCenterHolder. Index 1 copies the dialog's pay type to that
 * activity and its check icons. Index 2 picks pay type 1 inside the dialog, and any other value
 * picks pay type 0.
 */
package app.dialog

import android.view.View
import com.melsavan.camera.widget.dialog.BuyVipDialog
import com.valsazo.http.base.tool.lib_hlyj_base.camera.ShopInfoBean

class BuyVipClickHandler(private val dialog: BuyVipDialog, private val index: Int) : (View?) -> Unit {
    override fun invoke(view: View?) {
        when (index) {
            0 -> {
                // Does nothing if vipCenterHolder or its activity is null.
                dialog.vipCenterHolder?.activity?.finish()
            }
            1 -> {
                dialog.vipCenterHolder?.let {
                    val payType = dialog.payType
                    it.activity.let {
                        it.selectedPlan = payType
                        // Pay type 0 shows the activity's ivZfbCheck. Any other value, e.g. 1,
                        // shows ivWxCheck instead, so the activity's icons match the dialog's
                        // choice.
                        if (payType == 0) {
                            it.binding.ivZfbCheck.setVisibility(View.VISIBLE)
                            it.binding.ivWxCheck.setVisibility(View.INVISIBLE)
                        } else {
                            it.binding.ivZfbCheck.setVisibility(View.INVISIBLE)
                            it.binding.ivWxCheck.setVisibility(View.VISIBLE)
                        }

                        // Throws if selectedIndex is outside dataList or the item is not a
                        // ShopInfoBean.
                        val shopInfoBean = it.getVipTypeAdapter().dataList[it.getVipTypeAdapter().selectedIndex] as ShopInfoBean
                    }
                }
            }
            2 -> {
                // Pay type 1 shows wxCheckIcon. The else branch sets 0 and shows zfbCheckIcon,
                // so the two icons are never visible together.
                dialog.payType = 1
                dialog.wxCheckIcon.value?.setVisibility(View.VISIBLE)
                dialog.zfbCheckIcon.value?.setVisibility(View.INVISIBLE)
            }
            else -> {
                dialog.payType = 0
                dialog.wxCheckIcon.value?.setVisibility(View.INVISIBLE)
                dialog.zfbCheckIcon.value?.setVisibility(View.VISIBLE)
            }
        }
    }
}
