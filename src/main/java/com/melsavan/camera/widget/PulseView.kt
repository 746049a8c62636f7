package com.melsavan.camera.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * A breathing dot: a filled circle with a ring that grows from it and fades out, once per period,
 * while the view is on screen. It is drawn in white.
 */
class PulseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var periodMs = 1000L
    private var phase = 0f
    private var animator: ValueAnimator? = null

    /** Length of one pulse in milliseconds. */
    fun setPeriod(period: Double) {
        periodMs = period.toLong().coerceAtLeast(1L)
        if (animator != null) start()
    }

    /** Starts the pulse (again); it also starts by itself when the view is attached. */
    fun start() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = periodMs
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                phase = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    /** Stops the pulse; the dot stays drawn where it is. */
    fun stop() {
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val max = minOf(cx, cy)
        if (max <= 0f) return
        val core = max / 2
        paint.style = Paint.Style.FILL
        paint.alpha = 255
        canvas.drawCircle(cx, cy, core, paint)
        paint.alpha = ((1f - phase) * 160).toInt()
        canvas.drawCircle(cx, cy, core + (max - core) * phase, paint)
    }
}
