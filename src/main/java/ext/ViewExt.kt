package ext

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

/** Taps on one view closer together than this count as one. */
private const val CLICK_INTERVAL_MS = 500L

private val lastClicks = WeakHashMap<View, Long>()

/**
 * The app's click listener: runs [action] with the view on a tap, and ignores further taps on the
 * same view for [CLICK_INTERVAL_MS], so a double tap can't open a screen twice or take two
 * photos. The other click helpers of the code (setOnClick, setClickListener, clickWithTrigger,
 * multiSafeClick, DensityUtil.setOnClick) are this one.
 */
fun <T : View> T.setOnSingleClick(action: (T) -> Any?) {
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[view]
        if (last == null || now - last >= CLICK_INTERVAL_MS) {
            lastClicks[view] = now
            @Suppress("UNCHECKED_CAST")
            action(view as T)
        }
    }
}

/** Density-independent pixels to pixels, rounded, for the device's screen. */
fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Fills this list with a grid of text tabs, [spanCount] to a row: the labels come from [tabs],
 * the first tab starts selected, and a tap selects a tab and tells [onTabSelected] its position.
 */
fun RecyclerView.initTabs(spanCount: Int, tabs: () -> List<CharSequence>, onTabSelected: (Int) -> Any?) {
    layoutManager = GridLayoutManager(context, spanCount.coerceAtLeast(1))
    adapter = TabAdapter(tabs(), onTabSelected)
}

private class TabAdapter(
    private val labels: List<CharSequence>,
    private val onTabSelected: (Int) -> Any?
) : RecyclerView.Adapter<TabAdapter.Holder>() {

    private var selected = 0

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun getItemCount(): Int = labels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val label = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            textSize = 14f
            val pad = dpToPx(10)
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return Holder(label)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val label = holder.label
        val isSelected = position == selected
        label.text = labels[position]
        label.isSelected = isSelected
        label.setTextColor(if (isSelected) Color.rgb(0x33, 0x33, 0x33) else Color.rgb(0x99, 0x99, 0x99))
        label.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        label.background = if (isSelected) {
            GradientDrawable().apply {
                cornerRadius = dpToPx(8).toFloat()
                setStroke(dpToPx(1), Color.rgb(0xFC, 0xD4, 0x3A))
            }
        } else {
            null
        }
        label.setOnSingleClick {
            val clicked = holder.bindingAdapterPosition
            if (clicked != RecyclerView.NO_POSITION && clicked != selected) {
                selected = clicked
                notifyDataSetChanged()
            }
            if (clicked != RecyclerView.NO_POSITION) onTabSelected(clicked)
        }
    }
}
