package location

import androidx.recyclerview.widget.RecyclerView
import com.melsavan.camera.biz.other.activity.LocationSelectActivity
import com.melsavan.camera.biz.other.adapter.LocationSelectAdapter

/**
 * The step the location screen takes a while after a search result has filled its list (kind 0
 * from the hub's result, kind 1 from the handler's): the list is brought to the checked place.
 */
class LocationTask(private val activity: LocationSelectActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing) {
            return
        }
        val adapter = activity.adapterLazy.value as LocationSelectAdapter
        if (adapter.selectedIndex in 0 until adapter.itemCount) {
            val list: RecyclerView = activity.getBinding().rvLocationList
            list.scrollToPosition(adapter.selectedIndex)
        }
    }
}
