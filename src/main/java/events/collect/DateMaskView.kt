package events.collect

import android.content.Context
import app.ui.mask.MaskViewFactory
import com.pelbezo.spsyxj.R

/**
 * The mask view of the date-and-time types. MaskViewFactory inflates the layout of types 1, 6 and
 * 7 into it itself; for type 0 (date only) the view builds its style's layout on its own.
 */
class DateMaskView(context: Context) : MaskView(context) {

    /**
     * Type 0 in [style] 0 to 7: the style's layout and date pattern (the global date format when
     * one is chosen). Any other style gets the first layout and the default pattern.
     */
    constructor(context: Context, style: Int) : this(context) {
        val layouts = intArrayOf(
            R.layout.date_only_1, R.layout.date_only_2, R.layout.date_only_3, R.layout.date_only_4,
            R.layout.date_only_5, R.layout.date_only_6, R.layout.date_only_7, R.layout.date_only_8
        )
        inflateLayout(layouts.getOrElse(style) { layouts[0] })
        val pattern = MaskViewFactory.dateStyle.ifEmpty { MaskViewFactory.getDatePattern(0, style) }
        if (pattern.isNotEmpty()) {
            dateStyle = pattern
        }
        date = findViewById(R.id.date_only_date)
        time = findViewById(R.id.date_only_time)
        week = findViewById(R.id.date_only_week)
        refreshViews()
        showCustomInfos()
    }
}
