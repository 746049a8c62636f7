/*
 * Action chosen by id. Id 0 returns the agreement link color as an int. Id 1 opens the membership
 * service agreement page, and any other id opens the auto-renewal rules page, both returning Unit.
 */
package app.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import com.pelbezo.spsyxj.R
import web.AgreementOpener

class VipAgreementAction(private val context: Context, private val id: Int) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> {
                ContextCompat.getColor(context, R.color.agreement_link)
            }
            1 -> {
                AgreementOpener.open(context, "会员服务协议", "https://tools.example/ruoyi-admin/profile/agreement/app/yhxy.html")
                Unit
            }
            else -> {
                AgreementOpener.open(context, "自动续费服务规则", "https://tools.example/ruoyi-admin/profile/agreement/app/ysxy.html")
                Unit
            }
        }
    }
}
