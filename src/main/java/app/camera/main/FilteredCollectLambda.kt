/*
 * Opens a fresh subscription on the event bus channel and, for each SubscribedEvent payload that
 * passes the tag filter, runs the action with the caller's scope.
 */
package app.camera.main

import bus.ChannelEvent
import bus.EventBus
import app.camera.event.SubscribedEvent
import kotlinx.coroutines.CoroutineScope

class FilteredCollectLambda(
    val allowedTypes: Array<String?>,
    val action: CollectAction,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val channel = EventBus.channel.openSubscription().iterator()
        while (true) {
            if (channel.hasNext()) {
                val eventObj = channel.next() as ChannelEvent
                val pld = eventObj.payload
                if (pld is SubscribedEvent) {
                    // Delivered when no types were given or the list holds the event's tag
                    if (allowedTypes.size == 0 || allowedTypes.contains(eventObj.tag)) {
                        action.invoke(scope, pld)
                    }
                }
                continue
            }
            // hasNext suspends until an element arrives and is false only after the channel
            // closes, which ends the loop.
            return
        }
    }

}
