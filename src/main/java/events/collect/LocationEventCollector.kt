/*
 * Reads envelopes from a new EventBus subscription until its iterator ends, forwarding each
 * LocationEvent to target with this scope.
 */
package events.collect

import kotlinx.coroutines.CoroutineScope
import app.camera.event.LocationEvent
import app.camera.main.MaskUpdateContinuation
import bus.EventBus

suspend fun CoroutineScope.collectLocationEvents(filters: Array<out String?>, target: MaskUpdateContinuation) {
    val receiver = EventBus.openSubscription().iterator()
    while (receiver.hasNext()) {
        val envelope = receiver.next()
        val event = envelope.event
        if (event is LocationEvent) {
            // Passes with empty filters or any null element; ["a", null] passes every event, ["a"]
            // passes none.
            if (filters.isEmpty() || filters.contains(null)) {
                target(this, event)
            }
        }
    }
}
