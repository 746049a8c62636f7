/*
 * Keeps the switch state in one field and redraws from it. setChecked stores a change and
 * invalidates, and onDraw paints the track and thumb from that field and isPressed. A tap reaches
 * performClick, which flips the state before click listeners run, so they see the new value.
 * onMeasure asks for 48 by 28 dp, and the parent's measure spec can override that size.
 */
package com.melsavan.camera.widget.switchs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/**
 * An on/off switch drawn as a rounded track with a round thumb; a tap toggles it. The track is
 * green when on and grey when off; a pressed switch dims.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    private var checked = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()

    init {
        // A View that isn't clickable never calls performClick on a tap, so without this the
        // switch could not toggle.
        isClickable = true
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            invalidate()
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2.0 this asks for 96 by 56 px; resolveSize keeps an EXACTLY size and caps the
        // request at an AT_MOST limit.
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val radius = h / 2
        track.set(0f, 0f, w, h)
        paint.color = if (checked) Color.rgb(0x34, 0xC7, 0x59) else Color.rgb(0xD0, 0xD0, 0xD0)
        paint.alpha = if (isPressed) 180 else 255
        canvas.drawRoundRect(track, radius, radius, paint)
        // Setting the colour also resets alpha to 255, so the thumb stays opaque while the track
        // is dimmed.
        paint.color = Color.WHITE
        val inset = h * 0.1f
        // With w = 96 and h = 56, the thumb's centre x is 68 when on and 28 when off, and its
        // radius is 28 - 5.6 = 22.4.
        val cx = if (checked) w - radius else radius
        canvas.drawCircle(cx, radius, radius - inset, paint)
    }
}
