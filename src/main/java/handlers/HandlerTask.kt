package handlers

import android.os.Handler

/** A task posted to its own [handler]; it has no work of its own beyond being delivered there. */
open class HandlerTask : Runnable {
    lateinit var handler: Handler

    override fun run() {
    }
}
