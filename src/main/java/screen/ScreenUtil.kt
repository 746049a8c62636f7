package screen

import android.content.Context

/** Screen measures. */
object ScreenUtil {

    /** The width of the screen in pixels, in its current orientation. */
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenWidth(context: Context): Int = screenWidth(context)

    fun dpToPx(dp: Float): Int = ext.dpToPx(dp)
}
