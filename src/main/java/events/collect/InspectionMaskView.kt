/*
 * Sends the point inspection watermark's edited entries to its six text views by exact title
 * match. A title it doesn't know, such as 地点 or a custom entry, goes on to MaskView.updateItem. A
 * view still null drops its entry without error, so a layout may show only some of these fields.
 */
package events.collect

import android.content.Context
import android.widget.TextView

/** Type 4, the point inspection watermark: inspection type and inspector, or the repair fields. */
class InspectionMaskView(context: Context) : MaskView(context) {
    var pointTypeView: TextView? = null
    var checkPersonView: TextView? = null
    var problemRemarkView: TextView? = null
    var repairerView: TextView? = null
    var propertyUnitView: TextView? = null
    var repairContentView: TextView? = null

    override fun updateItem(title: String, content: String) {
        when (title) {
            "巡检类型" -> pointTypeView?.text = content
            "巡检人" -> checkPersonView?.text = content
            "问题备注" -> problemRemarkView?.text = content
            "维修人" -> repairerView?.text = content
            "物业单位" -> propertyUnitView?.text = content
            "维修内容" -> repairContentView?.text = content
            else -> super.updateItem(title, content)
        }
    }
}
