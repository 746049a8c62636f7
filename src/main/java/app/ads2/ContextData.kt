package app.ads2

import android.content.Context

/** The context an AdEventBridge of kind 0 was made for (kept as its application context). */
class ContextData(context: Context) {
    val context: Context = context.applicationContext ?: context
}
