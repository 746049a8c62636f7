package app.sdk

import android.content.Context

/** The SDK session of the app: its context and the session token (null until one is given). */
class SdkSession private constructor(@JvmField val context: Any) {

    @JvmField
    var token: Any? = null

    companion object {
        private var session: SdkSession? = null

        /** The session, made on the first call from the given context's application context. */
        @JvmStatic
        @Synchronized
        fun get(context: Context?): SdkSession {
            return session ?: SdkSession(requireNotNull(context).applicationContext ?: context).also { session = it }
        }
    }
}
