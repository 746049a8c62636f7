/*
 * Consumes a new EventBus subscription until its iterator ends, handing each RemarkEvent to target
 * with this scope.
 */
package events.collect

import kotlinx.coroutines.CoroutineScope
import app.camera.event.RemarkEvent
import app.camera.main.MaskUpdateContinuation
import bus.EventBus

suspend fun CoroutineScope.collectRemarkEvents(filters: Array<out String?>, target: MaskUpdateContinuation) {
    val receiver = EventBus.openSubscription().iterator()
    while (receiver.hasNext()) {
        val envelope = receiver.next()
        val event = envelope.event
        if (event is RemarkEvent) {
            // Events pass only for empty filters or one containing null; filters of only strings
            // forward none.
            if (filters.isEmpty() || filters.contains(null)) {
                target(this, event)
            }
        }
    }
}
