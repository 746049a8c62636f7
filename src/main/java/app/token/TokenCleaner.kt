package app.token

import android.os.Handler
import android.os.Looper

/**
 * Tokens that hold until a time each; TaskRunnable kind 7 checks them every five minutes on
 * [handler], and check drops a token whose time has passed.
 */
class TokenCleaner(val handler: Handler = Handler(Looper.getMainLooper())) {

    /** The tokens held; guarded by this object. */
    val tokens: MutableSet<String> = HashSet()
    private val expiries = HashMap<String, Long>()

    @Synchronized
    fun check(token: String) {
        val expiry = expiries[token] ?: return
        if (System.currentTimeMillis() >= expiry) {
            tokens.remove(token)
            expiries.remove(token)
        }
    }
}
