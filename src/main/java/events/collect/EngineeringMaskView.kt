/*
 * Fills the construction watermark's five text fields from edited entries, matching each entry
 * title exactly to one view. Any other title, such as the place or a custom entry, falls through
 * to MaskView.updateItem, and a view still null just drops its entry.
 */
package events.collect

import android.content.Context
import android.widget.TextView

/** Type 9, the construction watermark: area, project, content, person in charge and builder. */
class EngineeringMaskView(context: Context) : MaskView(context) {
    var areaView: TextView? = null
    var projectNameView: TextView? = null
    var projectContentView: TextView? = null
    var responsiblePersonView: TextView? = null
    var buildUnitView: TextView? = null

    override fun updateItem(title: String, content: String) {
        when (title) {
            "施工区域" -> areaView?.text = content
            "工程名称" -> projectNameView?.text = content
            "施工内容" -> projectContentView?.text = content
            "责任人" -> responsiblePersonView?.text = content
            "施工单位" -> buildUnitView?.text = content
            else -> super.updateItem(title, content)
        }
    }
}
