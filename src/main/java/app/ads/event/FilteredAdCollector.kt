package app.ads.event

import app.ads.model.FilteredEvent
import kotlinx.coroutines.CoroutineScope

class FilteredAdCollector(
    private val filterTypes: Array<String?>,
    private val handler: suspend CoroutineScope.(FilteredEvent) -> Unit
) {
    suspend fun collect(scope: CoroutineScope) {
        for (event in h2.d.a.J()) {
            // Any event that is not h2.a_2 throws ClassCastException and ends collection.
            val payload = (event as h2.a_2).a
            // untagged events pass when no filter is set or null is listed
            if (payload is FilteredEvent && (filterTypes.isEmpty() || filterTypes.contains(null))) {
                // The caller's scope becomes the handler's receiver.
                handler(scope, payload)
            }
        }
    }
}
