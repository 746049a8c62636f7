/*
 * Loops over a new EventBus subscription until its iterator ends, sending each
 * LocationVisibleEvent to target together with this scope.
 */
package events.collect

import kotlinx.coroutines.CoroutineScope
import app.camera.event.LocationVisibleEvent
import app.camera.main.MaskUpdateContinuation
import bus.EventBus

suspend fun CoroutineScope.collectLocationVisibleEvents(filters: Array<out String?>, target: MaskUpdateContinuation) {
    val receiver = EventBus.openSubscription().iterator()
    while (receiver.hasNext()) {
        val envelope = receiver.next()
        val event = envelope.event
        if (event is LocationVisibleEvent) {
            // A non-empty filters array lets events through only if it holds a null; ["a"]
            // forwards nothing.
            if (filters.isEmpty() || filters.contains(null)) {
                target(this, event)
            }
        }
    }
}
