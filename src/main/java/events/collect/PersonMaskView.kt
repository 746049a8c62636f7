package events.collect

import android.content.Context
import android.widget.TextView

/**
 * The watermarks with a person and a detail line: [kind] 0 cleaning and food samples (type 8),
 * 1 sanitation (type 10), 2 takeout delivery (type 5). The kind names the entries that fill them.
 */
class PersonMaskView(context: Context, private val kind: Int) : MaskView(context) {
    var personView: TextView? = null
    var detailView: TextView? = null

    override fun updateItem(title: String, content: String) {
        val personTitle = when (kind) {
            0 -> "拍摄人"
            1 -> "环卫人员"
            else -> "外卖员"
        }
        val detailTitle = when (kind) {
            0 -> "留样人"
            1 -> "单位名称"
            else -> "配送员"
        }
        when (title) {
            personTitle -> personView?.text = content
            detailTitle -> detailView?.text = content
            else -> super.updateItem(title, content)
        }
    }
}
