package app.ads.event

import app.camera.event.TypeEvent
import kotlinx.coroutines.CoroutineScope

class TypedAdCollector(
    private val filterTypes: Array<String?>,
    private val handler: suspend CoroutineScope.(TypeEvent) -> Unit
) {
    suspend fun collect(scope: CoroutineScope) {
        for (event in bus.EventBus.channel.openSubscription()) {
            // Every element is a ChannelEvent envelope; its payload is the posted event.
            val payload = (event as bus.ChannelEvent).payload
            // untagged events pass when no filter is set or null is listed
            if (payload is TypeEvent && (filterTypes.isEmpty() || filterTypes.contains(null))) {
                // The caller's scope becomes the handler's receiver.
                handler(scope, payload)
            }
        }
    }
}
