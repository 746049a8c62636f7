package events.collect

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.camera.main.SignalHandler
import app.ui.mask.MaskViewFactory
import com.melsavan.camera.bean.MaskEditInfo
import com.pelbezo.spsyxj.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import prefs.PrefsStore
import java.text.SimpleDateFormat

/**
 * The watermark ("mask") overlay that MaskViewFactory builds for each mask type: a vertical
 * layout into which the type's layout is inflated, with the date, time, weekday, place and remark
 * views that every type may have. While it is attached to a window it follows the bus (the
 * handlers are SignalHandler kinds 12 to 16): the remark shown or hidden, a new date format, an
 * edited entry, a new place, and the place or a custom entry shown or hidden; and a new shooting time (TimeEvent).
 */
abstract class MaskView(context: Context) : LinearLayout(context) {

    /** The date view's SimpleDateFormat pattern; a field, so that setDateStyle is the setter. */
    @JvmField
    var dateStyle = "yyyy-MM-dd EEEE"
    var date: TextView? = null
    var time: TextView? = null
    var week: TextView? = null
    var location: TextView? = null
    var remark: TextView? = null
    /** The remark's container in the layouts that frame it; shown and hidden with the remark. */
    var remarkLayout: View? = null
    var customMaskContainer: LinearLayout? = null
    /** Text colour of the custom entries. */
    var customTextColor = Color.WHITE
    /** Whether the remark shows as "备注:content" rather than the content alone. */
    var remarkNeedTitle = true

    private var events: CoroutineScope? = null

    init {
        orientation = VERTICAL
    }

    fun setDateStyle(style: String) {
        dateStyle = style
    }

    /** Shows the shooting time: the date in [dateStyle], the time as HH:mm and the weekday. */
    fun refreshViews() {
        val shootTime = shootTime()
        date?.text = format(dateStyle, shootTime)
        time?.text = format("HH:mm", shootTime)
        week?.text = format("EEEE", shootTime)
    }

    /** Shows the shooting time again (the date in the current [dateStyle]); the clock calls it each minute. */
    fun updateDate() {
        refreshViews()
    }

    /**
     * Shows an edited entry: the place, a custom entry, or (in the subclasses) a field of the
     * type. A title that the view doesn't show changes nothing.
     */
    open fun updateItem(title: String, content: String) {
        if (title == "地点") {
            location?.text = content
            return
        }
        customLines(title).forEach { it.text = "$title:$content" }
    }

    /** The lines of the custom entry [title], which read "title:content". */
    fun customLines(title: String): Sequence<TextView> =
        customMaskContainer?.children.orEmpty().filterIsInstance<TextView>().filter { it.text.startsWith("$title:") }

    /** Inflates [layoutResId] into this view and looks up the views of [customMaskContainer]. */
    protected fun inflateLayout(layoutResId: Int) {
        LayoutInflater.from(context).inflate(layoutResId, this, true)
        customMaskContainer = findViewById(R.id.custom_mask_layout)
    }

    /** Adds one line per custom entry (shared by every mask type), hidden while it is closed. */
    protected fun showCustomInfos() {
        for (info in MaskViewFactory.getCustomMaskInfos()) {
            val entry = TextView(context)
            entry.setTextColor(customTextColor)
            entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            entry.text = "${info.title}:${info.content}"
            entry.visibility = if (info.isOpen) View.VISIBLE else View.GONE
            customMaskContainer?.addView(entry)
        }
    }

    /** The entries of the chosen mask type, as MaskViewFactory keeps them. */
    protected fun currentInfos(): List<MaskEditInfo> {
        return MaskViewFactory.getInfoCache()[PrefsStore.getInstance().getSelectedType()] ?: emptyList()
    }

    /** Shows the remark entry, with its title when [remarkNeedTitle]; hidden while it is closed. */
    fun showRemark(info: MaskEditInfo) {
        remark?.text = if (remarkNeedTitle) "${info.title}:${info.content}" else info.content
        val visibility = if (info.isOpen) View.VISIBLE else View.GONE
        remark?.visibility = visibility
        remarkLayout?.visibility = visibility
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        events?.cancel()
        events = scope
        val filters = emptyArray<String?>()
        scope.launch { collectRemarkVisibleEvents(filters, SignalHandler(this@MaskView, 12)) }
        scope.launch { collectDateFormatEvents(filters, SignalHandler(this@MaskView, 13)) }
        scope.launch { collectRemarkEvents(filters, SignalHandler(this@MaskView, 14)) }
        scope.launch { collectLocationEvents(filters, SignalHandler(this@MaskView, 15)) }
        scope.launch { collectLocationVisibleEvents(filters, SignalHandler(this@MaskView, 16)) }
        scope.launch { collectTimeEvents(filters) { _, _ -> refreshViews() } }
    }

    override fun onDetachedFromWindow() {
        events?.cancel()
        events = null
        super.onDetachedFromWindow()
    }

    private fun shootTime(): Long {
        val override = MaskViewFactory.shootTimeOverride
        return if (override != 0L) override else System.currentTimeMillis()
    }

    private fun format(pattern: String, millis: Long): String {
        return SimpleDateFormat(pattern).format(millis)
    }
}
