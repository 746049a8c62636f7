package widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View

/**
 * The bubble behind a popup menu: a dark, translucent rounded rectangle with a soft shadow around
 * it. [setup] sizes it for the screen density; [attach] pads the view so its items sit inside the
 * bubble, clear of the shadow. The shadow needs the view's software layer.
 */
class PopupBackgroundDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xCC000000.toInt() }
    private val rect = RectF()
    private var radius = 8f
    private var shadow = 4f
    private var inner = 6f

    fun setup(context: Context) {
        val density = context.resources.displayMetrics.density
        radius = 8f * density
        shadow = 4f * density
        inner = 6f * density
        paint.setShadowLayer(shadow, 0f, shadow / 2, Color.argb(0x55, 0, 0, 0))
        invalidateSelf()
    }

    fun attach(view: View) {
        val pad = (shadow + inner).toInt()
        view.setPadding(pad, pad, pad, pad)
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        rect.set(b.left + shadow, b.top + shadow, b.right - shadow, b.bottom - shadow)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
