/*
 * Drains a new EventBus subscription until its iterator ends, handing each DateFormatEvent to
 * target along with this scope.
 */
package events.collect

import kotlinx.coroutines.CoroutineScope
import app.camera.event.DateFormatEvent
import app.camera.main.MaskUpdateContinuation
import bus.EventBus

suspend fun CoroutineScope.collectDateFormatEvents(filters: Array<out String?>, target: MaskUpdateContinuation) {
    val receiver = EventBus.openSubscription().iterator()
    while (receiver.hasNext()) {
        val envelope = receiver.next()
        val event = envelope.event
        if (event is DateFormatEvent) {
            // Forwards when filters is empty or holds a null entry, so filters like ["a"] block
            // every event.
            if (filters.isEmpty() || filters.contains(null)) {
                target(this, event)
            }
        }
    }
}
