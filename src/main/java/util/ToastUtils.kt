package util

import android.util.Log
import app.log.LogUtils

/**
 * The app's short messages: a toast for the user (through the Toaster library's entry point) and
 * debug and error lines in the log.
 */
object ToastUtils {

    private const val TAG = "App"

    fun showToast(message: String?) {
        if (!message.isNullOrEmpty()) toast.ToastUtils.show(message)
    }

    fun logDebug(message: String) = LogUtils.debug(message)

    fun logError(error: Throwable) {
        Log.e(TAG, error.message ?: error.toString(), error)
    }
}
