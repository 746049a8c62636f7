package com.melsavan.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/**
 * One digit of the self-timer countdown on the camera screen (the tens and the ones view of the
 * main layout). Each new number pops in: it starts enlarged and shrinks to its size.
 */
class DigitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
    }

    fun setCurrentNum(num: Int) {
        text = num.toString()
        animate().cancel()
        scaleX = 1.6f
        scaleY = 1.6f
        animate().scaleX(1f).scaleY(1f).setDuration(300L).start()
    }
}
