package app.ads.event

import app.camera.event.FilteredEvent
import kotlinx.coroutines.CoroutineScope

class AdEventCollector(
    private val filterTypes: Array<String?>,
    private val handler: suspend CoroutineScope.(FilteredEvent) -> Unit
) {
    /**
     * Every event is cast to ChannelEvent, and no event reaches the handler.
     */
    suspend fun collect() {
        for (event in bus.EventBus.channel.openSubscription()) {
            // the payload is read but not handled
            (event as bus.ChannelEvent).payload
        }
    }
}
