/*
 * Pulls each event from the bus's channel source and hands every MessageEvent with a matching tag
 * to the handler, one after another.
 */
package app.camera.main

import app.camera.event.MessageEvent
import bus.EventBus
import kotlinx.coroutines.CoroutineScope

public suspend inline fun CoroutineScope.subscribeEvents(vararg topics: String?, handler: suspend CoroutineScope.(MessageEvent) -> Unit) {
    val channelReceiver = EventBus.instance.channelSource().iterator()
    while (channelReceiver.hasNext()) {
        val channelEvent = channelReceiver.next()
        // No topics means any tag passes; a null topic matches events whose tag is null.
        if (channelEvent.event is MessageEvent && (topics.isEmpty() || channelEvent.tag in topics)) handler(channelEvent.event as MessageEvent)
    }
}
