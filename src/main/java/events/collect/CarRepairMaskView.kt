/*
 * Builds the car repair or maintenance watermark: the constructor picks the layout by style, binds
 * the shared and own views, shows the time and custom lines, then replays the chosen type's stored
 * entries through updateItem, which sends each title to its slot and passes the rest to MaskView.
 */
package events.collect

import android.content.Context
import android.widget.TextView
import app.ui.mask.MaskViewFactory
import com.pelbezo.spsyxj.R

/**
 * Type 3, the car repair (style 0: fault and advice) or maintenance (other styles: items and
 * technician) watermark, with the number plate, date, place and remark. It builds its layout and
 * fills its fields from the type's entries itself.
 */
class CarRepairMaskView(context: Context, style: Int) : MaskView(context) {
    var firstTitleView: TextView? = null
    var firstView: TextView? = null
    var secondTitleView: TextView? = null
    var secondView: TextView? = null
    var plateView: TextView? = null

    init {
        inflateLayout(if (style == 0) R.layout.car_repair_1 else R.layout.car_repair_2)
        // A chosen global date format wins; an empty one falls back to type 3's pattern for this
        // style.
        dateStyle = MaskViewFactory.dateStyle.ifEmpty { MaskViewFactory.getDatePattern(3, style) }
        date = findViewById(R.id.car_repair_date)
        location = findViewById(R.id.car_repair_location)
        remark = findViewById(R.id.car_repair_remark)
        firstTitleView = findViewById(R.id.car_repair_first_title)
        firstView = findViewById(R.id.car_repair_first)
        secondTitleView = findViewById(R.id.car_repair_second_title)
        secondView = findViewById(R.id.car_repair_second)
        plateView = findViewById(R.id.car_repair_plate)
        // The place is set first, so an empty 地点 entry replayed below leaves this text in place.
        location?.text = MaskViewFactory.locationText
        refreshViews()
        showCustomInfos()
        for (info in currentInfos()) {
            // The remark goes through showRemark, so its visibility follows whether the entry is
            // open.
            if (info.title == "备注") {
                showRemark(info)
            } else {
                updateItem(info.title, info.content)
            }
        }
    }

    override fun updateItem(title: String, content: String) {
        when (title) {
            "故障原因", "保养项目" -> {
                firstTitleView?.text = "$title："
                firstView?.text = content
            }
            "维修建议", "车间技师" -> {
                secondTitleView?.text = "$title："
                secondView?.text = content
            }
            "车牌" -> plateView?.text = content
            "地点" -> if (content.isNotEmpty()) location?.text = content
            else -> super.updateItem(title, content)
        }
    }
}
