package util

import android.view.View
import ext.setOnSingleClick

/** Java-callable forms of the view helpers in `ext`. */
object DensityUtil {

    @JvmStatic
    fun dpToPx(dp: Int): Int = ext.dpToPx(dp)

    /** The app's click listener, see [ext.setOnSingleClick]. */
    @JvmStatic
    fun setOnClick(view: View, listener: (View) -> Any?) {
        view.setOnSingleClick(listener)
    }
}
