/*
 * Drains the bus's channel source and runs the handler on each PayloadEvent whose tag matches,
 * waiting for it to return before reading the next event.
 */
package app.camera.main

import app.camera.event.PayloadEvent
import bus.EventBus
import kotlinx.coroutines.CoroutineScope

public suspend inline fun CoroutineScope.subscribePayloads(vararg topics: String?, handler: suspend CoroutineScope.(PayloadEvent) -> Unit) {
    val channelReceiver = EventBus.instance.channelSource().iterator()
    while (channelReceiver.hasNext()) {
        val channelEvent = channelReceiver.next()
        // An empty topics list accepts all tags; topics ("a", null) passes tags "a" and null.
        if (channelEvent.event is PayloadEvent && (topics.isEmpty() || channelEvent.tag in topics)) handler(channelEvent.event as PayloadEvent)
    }
}
