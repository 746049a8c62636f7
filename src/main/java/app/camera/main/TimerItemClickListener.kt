package app.camera.main

import android.view.View
import com.melsavan.camera.biz.MainActivity

/**
 * An item of the self-timer menu: positions 0 to 3 stand for off, 3 s, 5 s and 10 s. Sets the
 * timer (kept in timerSeconds) with its icon and closes the menu.
 */
class TimerItemClickListener(
    private val popup: AnchorPopup,
    private val activity: MainActivity,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.updateTimerIcon(
            when (position) {
                1 -> 3
                2 -> 5
                3 -> 10
                else -> 0
            }
        )
        popup.dismiss()
    }
}
