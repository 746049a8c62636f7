package app.report

import android.content.Context
import app.log.LogUtils

/** Reports whether the device is online when the start-up check (TaskRunnable kind 14) runs. */
class NetworkStateReporter {
    var context: Context? = null

    fun report(connected: Boolean) {
        LogUtils.debug("network " + (if (connected) "connected" else "offline") + " (" + context?.packageName + ")")
    }
}
