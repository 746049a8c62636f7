package vipcenter

import com.melsavan.camera.biz.vip.VipCenterActivity

/**
 * The VIP centre's plan tabs: as a function of no argument (kind 0) it gives the tab labels; as a
 * function of a position (kind 4) it takes the tab the user selected (and gives the labels too).
 */
class VipCenterProvider(private val activity: VipCenterActivity, private val kind: Int) :
    () -> List<CharSequence>, (Int) -> List<CharSequence> {

    override fun invoke(): List<CharSequence> = activity.tabs

    override fun invoke(position: Int): List<CharSequence> {
        activity.selectedTabIndex = position
        return activity.tabs
    }
}
