package widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A row that shows a count as that many items: [update] adds or removes items until there are
 * exactly `count` of them. The default item is a small white dot; subclasses draw their own
 * through [createItem].
 */
open class CountLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    open fun update(count: Int) {
        val wanted = count.coerceAtLeast(0)
        while (childCount > wanted) removeViewAt(childCount - 1)
        while (childCount < wanted) addView(createItem(childCount))
    }

    /** The view for the item at [index] (0-based). */
    protected open fun createItem(index: Int): View {
        val size = dp(8)
        return View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(0xFFFFFFFF.toInt())
            }
            layoutParams = LayoutParams(size, size).apply { marginEnd = dp(4) }
        }
    }

    protected fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
