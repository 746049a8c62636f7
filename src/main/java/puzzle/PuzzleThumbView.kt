package puzzle

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import widget.CountLayout

/**
 * The puzzle panel of the camera screen: one numbered tile for each photo taken for the current
 * puzzle (1, 2, 3 …), so the user sees how many are in.
 */
class PuzzleThumbView(context: Context) : CountLayout(context) {

    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun createItem(index: Int): View {
        val size = dp(28)
        return TextView(context).apply {
            text = (index + 1).toString()
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            textSize = 12f
            background = GradientDrawable().apply {
                cornerRadius = dp(4).toFloat()
                setColor(0x99000000.toInt())
                setStroke(dp(1), Color.WHITE)
            }
            layoutParams = LayoutParams(size, size).apply { marginEnd = dp(4) }
        }
    }
}
