package listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.camera.event.DateFormatEvent
import app.camera.event.TypeEvent
import app.ui.mask.MaskViewFactory
import bus.EventBus
import com.melsavan.camera.bean.MaskItemInfo
import com.melsavan.camera.biz.other.adapter.MaskTypeAdapter
import prefs.PrefsStore

/**
 * A tap in the watermark chooser. [kind] 0: a date format row ([value] is its pattern) becomes the
 * date format of every mask (DateFormatEvent). 1: a watermark thumbnail ([value] is its
 * MaskItemInfo) becomes the chosen watermark: it is stored, its entries are made, and the bus tells
 * the screens that show it (TypeEvent).
 */
class MaskClickListener(
    private val kind: Int,
    private val value: Any?,
    private val adapter: RecyclerView.Adapter<*>
) : (View) -> Any? {

    override fun invoke(view: View): Any? {
        if (kind == 0) {
            val pattern = value as String
            MaskViewFactory.dateStyle = pattern
            adapter.notifyDataSetChanged()
            EventBus.post(DateFormatEvent(pattern))
        } else {
            val item = value as MaskItemInfo
            val typeAdapter = adapter as MaskTypeAdapter
            typeAdapter.selectedType = item.type
            typeAdapter.selectedId = item.id
            typeAdapter.notifyDataSetChanged()
            val store = PrefsStore.getInstance()
            store.selectedType = item.type
            store.selectedId = item.id
            MaskViewFactory.initMaskInfos(item.type, item.id)
            typeAdapter.listener?.onMaskSelected(item.type, item.id)
            EventBus.post(TypeEvent(item.type, item.id))
        }
        return Unit
    }
}
