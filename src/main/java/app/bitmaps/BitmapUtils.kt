package app.bitmaps

import android.graphics.Bitmap

/** Bitmap measures for the image memory caches. */
object BitmapUtils {

    /** The bytes the bitmap's pixels take; 0 for a recycled bitmap. */
    fun byteCount(bitmap: Bitmap): Int = if (bitmap.isRecycled) 0 else bitmap.allocationByteCount
}
