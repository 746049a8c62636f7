package listener

import android.view.View
import com.melsavan.camera.bean.ChooseMaskStyle
import com.melsavan.camera.bean.LocationInfo
import com.melsavan.camera.biz.other.adapter.ChooseMaskStyleAdapter
import com.melsavan.camera.biz.other.adapter.LocationSelectAdapter

/**
 * A tap on a row of a choice list: the row becomes the chosen one and the list's listener is told.
 * Built for an industry or identity row (ChooseMaskStyleAdapter, [kind] 0) or for a place row
 * (LocationSelectAdapter).
 */
class PositionClickListener private constructor(
    private val adapter: Any,
    private val position: Int,
    private val item: Any,
    private val kind: Int
) : (View) -> Any? {

    constructor(adapter: ChooseMaskStyleAdapter, position: Int, style: ChooseMaskStyle, kind: Int) :
        this(adapter as Any, position, style as Any, kind)

    constructor(position: Int, adapter: LocationSelectAdapter, location: LocationInfo) :
        this(adapter as Any, position, location as Any, 1)

    override fun invoke(view: View): Any? {
        when (adapter) {
            is ChooseMaskStyleAdapter -> {
                adapter.selectedIndex = position
                adapter.notifyDataSetChanged()
                val style = item as ChooseMaskStyle
                adapter.listener?.onStyleSelected(style.maskType, style.maskId)
            }
            is LocationSelectAdapter -> {
                adapter.selectedIndex = position
                adapter.notifyDataSetChanged()
                adapter.listener?.onLocationPicked(item as LocationInfo)
            }
        }
        return Unit
    }
}
