/*
 * Drains a new EventBus subscription until its iterator ends, passing each DialogEvent to target
 * with this scope.
 */
package events.collect

import kotlinx.coroutines.CoroutineScope
import app.camera.event.DialogEvent
import app.camera.main.MaskUpdateContinuation
import bus.EventBus

suspend fun CoroutineScope.collectDialogEvents(filters: Array<out String?>, target: MaskUpdateContinuation) {
    val receiver = EventBus.openSubscription().iterator()
    while (receiver.hasNext()) {
        val envelope = receiver.next()
        val event = envelope.event
        if (event is DialogEvent) {
            // Only empty filters or a null entry let the event through; an array of only strings
            // forwards nothing.
            if (filters.isEmpty() || filters.contains(null)) {
                target(this, event)
            }
        }
    }
}
