/*
 * Dispatches one callback type to several main-screen actions, with the mode fixed at construction
 * choosing the branch each invoke runs. Modes 0 and 1 update the digit views and the timer label;
 * modes 2 to 4 close the start drawer before opening feedback, about or contact-us; any other mode
 * shows the filter dialog. The argument's required type depends on the mode, and a mismatch throws
 * on the cast.
 */
package app.camera.main

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.GravityCompat
import app.dialog.FilterSelectDialog
import com.melsavan.camera.biz.MainActivity
import com.melsavan.camera.biz.other.activity.AboutActivity
import com.melsavan.camera.biz.other.activity.FeedBackActivity
import com.melsavan.camera.widget.dialog.ContactUsDialog

class MainMenuClickHandler(
    private val activity: MainActivity,
    private val mode: Int
) : Function1<Any?, Any> {
    /**
     * Returns Unit in every mode to satisfy the Any result of Function1.
     */
    override fun invoke(p: Any?): Any {
        when (mode) {
            0 -> { // 数字为 10 时拆成两位显示
                val num = p as Int
                // Only 10 needs two digits: the tens view shows 1 and the ones view 0; any other
                // value hides the tens view.
                if (num == 10) {
                    activity.getBinding().tensNumberView.visibility = View.VISIBLE
                    activity.getBinding().tensNumberView.setCurrentNum(1)
                    activity.getBinding().onesNumberView.setCurrentNum(0)
                } else {
                    activity.getBinding().tensNumberView.visibility = View.GONE
                    activity.getBinding().onesNumberView.setCurrentNum(num)
                }
            }
            1 -> { // 计时器：每次加一秒，显示为时:分:秒
                // The cast still requires an Int argument even though its value is not used.
                p as Int
                activity.startTime = activity.startTime + 1000
                // Example: 3,661,000 ms is 3661 s, giving 1 hour, 1 minute and 1 second, shown as
                // 01:01:01; hours never wrap, so 100 hours prints 100.
                val sc = arrayOf<Any>(
                    (activity.startTime / 1000) / 3600,
                    ((activity.startTime / 1000) / 60) % 60,
                    (activity.startTime / 1000) % 60
                )
                activity.getBinding().tvTimer.text = String.format("%02d:%02d:%02d", *sc)
            }
            2 -> { // 收起抽屉并打开意见反馈
                val view = p as RelativeLayout
                // The drawer is closed first so it is no longer open when the user comes back.
                activity.getBinding().drawerLayout.closeDrawer(GravityCompat.START)
                activity.startActivity(Intent(activity, FeedBackActivity::class.java))
            }
            3 -> { // 收起抽屉并打开关于
                val view = p as RelativeLayout
                activity.getBinding().drawerLayout.closeDrawer(GravityCompat.START)
                activity.startActivity(Intent(activity, AboutActivity::class.java))
            }
            4 -> { // 收起抽屉并打开联系我们
                val view = p as RelativeLayout
                activity.getBinding().drawerLayout.closeDrawer(GravityCompat.START)
                (activity.contactUsDialog.value as ContactUsDialog).show()
            }
            else -> { // 显示选择弹窗
                val view = p as LinearLayout
                (activity.filterSelectDialog.value as FilterSelectDialog).mDialog.show()
            }
        }
        return Unit
    }
}
