package http

import java.util.concurrent.CompletableFuture

/**
 * The future that a call adapter returns for [call]: completed by the call's callback, and
 * cancelling it cancels the call.
 */
class CallFuture(private val call: HttpCall) : CompletableFuture<Any?>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) {
            call.cancel()
        }
        return super.cancel(mayInterruptIfRunning)
    }
}
