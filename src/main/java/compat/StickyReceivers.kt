package compat

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** Reads a sticky broadcast (such as the battery state) on API 33 and later, where a flag is due. */
object StickyReceivers {
    /** The current sticky intent that [filter] matches, or null; no receiver is registered. */
    @JvmStatic
    fun register(context: Context, filter: IntentFilter): Intent? {
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED)
    }
}
