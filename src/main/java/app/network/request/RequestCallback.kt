package app.network.request

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import state.RequestFailure

/**
 * The catch step of a request's flow: whatever the request let through is logged with the
 * request's type and emitted as a RequestFailure.
 */
class RequestCallback(private val type: Int) : suspend (FlowCollector<Any>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>, cause: Throwable) {
        Log.e("RequestCallback", "request $type failed", cause)
        collector.emit(RequestFailure(error = cause as? Exception ?: Exception(cause)))
    }
}
