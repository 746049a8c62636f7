/*
 * Reads a new EventBus subscription until its iterator ends, forwarding each TimeEvent to target
 * with this scope.
 */
package events.collect

import kotlinx.coroutines.CoroutineScope
import app.camera.event.TimeEvent
import app.camera.main.MaskUpdateContinuation
import bus.EventBus

suspend fun CoroutineScope.collectTimeEvents(filters: Array<out String?>, target: MaskUpdateContinuation) {
    val receiver = EventBus.openSubscription().iterator()
    while (receiver.hasNext()) {
        val envelope = receiver.next()
        val event = envelope.event
        if (event is TimeEvent) {
            // Only empty filters or a null entry forward the event; filters made only of strings
            // block everything.
            if (filters.isEmpty() || filters.contains(null)) {
                target(this, event)
            }
        }
    }
}
