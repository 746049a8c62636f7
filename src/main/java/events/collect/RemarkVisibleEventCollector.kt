/*
 * Drains a new EventBus subscription until its iterator ends, passing each RemarkVisibleEvent to
 * target with this scope.
 */
package events.collect

import kotlinx.coroutines.CoroutineScope
import app.camera.event.RemarkVisibleEvent
import app.camera.main.MaskUpdateContinuation
import bus.EventBus

suspend fun CoroutineScope.collectRemarkVisibleEvents(filters: Array<out String?>, target: MaskUpdateContinuation) {
    val receiver = EventBus.openSubscription().iterator()
    while (receiver.hasNext()) {
        val envelope = receiver.next()
        val event = envelope.event
        if (event is RemarkVisibleEvent) {
            // Forwards when filters is empty or contains null; for example ["a", null] forwards
            // all, ["a"] none.
            if (filters.isEmpty() || filters.contains(null)) {
                target(this, event)
            }
        }
    }
}
