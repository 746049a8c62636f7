package listener

import android.view.View
import com.melsavan.camera.biz.other.activity.GuideActivity
import com.melsavan.camera.biz.other.adapter.GuidePageAdapter
import handlers.ViewClickListener

/**
 * A guide page's button (kind 0): on to the next page; the last page's button enters the app, as
 * the guide's enter button does.
 */
class GuideClickListener(
    private val adapter: GuidePageAdapter,
    private val position: Int,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = adapter.context as GuideActivity
        if (position < adapter.itemCount - 1) {
            activity.binding.viewPager.currentItem = position + 1
        } else {
            ViewClickListener(1, activity)(view)
        }
    }
}
