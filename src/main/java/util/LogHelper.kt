package util

import android.util.Log

/** Logs a labelled value at debug level. */
object LogHelper {

    fun logValue(label: String, value: Any?) {
        Log.d("LogHelper", label + value)
    }
}
