package com.melsavan.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * The send-code button: a TextView that counts itself down once a second. To start it, the caller
 * keeps the label in [originalText], disables the view, sets [remainingCount] to [totalCount] and
 * posts the view (it is its own Runnable). Each second shows the seconds left; at zero the label
 * comes back and the view is enabled again.
 */
class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyleAttr), Runnable {

    /** The label shown before the countdown and restored after it. */
    var originalText: CharSequence? = null

    /** Seconds still to wait; it is the number on screen while counting. */
    var remainingCount: Int = 0

    /** Seconds one countdown lasts. */
    val totalCount: Int = 60

    private val tick = Runnable {
        remainingCount--
        run()
    }

    /** Seconds still to wait; 0 when no countdown runs. */
    fun getCurrentSecond(): Int = remainingCount

    override fun run() {
        removeCallbacks(tick)
        if (remainingCount > 0) {
            text = "${remainingCount}秒后重发"
            postDelayed(tick, 1000L)
        } else {
            remainingCount = 0
            text = originalText
            isEnabled = true
        }
    }

    override fun onDetachedFromWindow() {
        // A screen closed mid-countdown leaves no tick behind.
        removeCallbacks(this)
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
