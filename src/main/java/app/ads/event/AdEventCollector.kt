package app.ads.event

import app.ads.model.FilteredEvent
import kotlinx.coroutines.CoroutineScope

class AdEventCollector(
    private val filterTypes: Array<String?>,
    private val handler: suspend CoroutineScope.(FilteredEvent) -> Unit
) {
    /**
     * Every event is cast to h2.a_2, and no event reaches the handler.
     */
    suspend fun collect() {
        for (event in h2.d.a.J()) {
            // the payload is read but not handled
            (event as h2.a_2).a
        }
    }
}
