package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

/**
 * Stamps the watermark on a photo. The overlay is the picture of the watermark layer of the
 * preview: it is scaled to the photo's width and laid on the photo's bottom edge, as it sits on the
 * preview.
 */
object BitmapComposer {

    /** The photo with the overlay on it; null when there is no memory for the result. */
    fun compose(photo: Bitmap, overlay: Bitmap): Bitmap? = composeWithWatermark(photo, overlay, null)

    /**
     * The photo with the overlay and, when given, the app's tag logo in its bottom-right corner
     * (a fifth of the photo's width); null when there is no memory for the result.
     */
    fun composeWithWatermark(photo: Bitmap, overlay: Bitmap, tag: Bitmap?): Bitmap? {
        val result = try {
            photo.copy(Bitmap.Config.ARGB_8888, true)
        } catch (e: OutOfMemoryError) {
            null
        } ?: return null
        val canvas = Canvas(result)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
        val width = result.width.toFloat()
        val height = result.height.toFloat()
        if (overlay.width > 0 && overlay.height > 0) {
            val scaledHeight = overlay.height * width / overlay.width
            canvas.drawBitmap(
                overlay, Rect(0, 0, overlay.width, overlay.height),
                RectF(0f, height - scaledHeight, width, height), paint
            )
        }
        if (tag != null && tag.width > 0 && tag.height > 0) {
            val tagWidth = width / 5
            val tagHeight = tag.height * tagWidth / tag.width
            val margin = width / 40
            canvas.drawBitmap(
                tag, Rect(0, 0, tag.width, tag.height),
                RectF(width - margin - tagWidth, height - margin - tagHeight, width - margin, height - margin),
                paint
            )
        }
        return result
    }
}
