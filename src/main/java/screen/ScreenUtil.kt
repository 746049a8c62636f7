package screen

import android.content.Context

/** Screen measures. */
object ScreenUtil {

    /** The width of the screen in pixels, in its current orientation. */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun dpToPx(dp: Float): Int = ext.dpToPx(dp)
}
