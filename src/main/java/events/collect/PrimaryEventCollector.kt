package events.collect

import kotlinx.coroutines.CoroutineScope
import app.camera.event.DateFormatEvent
import app.camera.main.MaskUpdateContinuation
import bus.EventBus

/**
 * Loops until the receiver has no next envelope, skipping payloads of other types.
 */
suspend fun CoroutineScope.collectPrimaryEvents(filters: Array<out String?>, target: MaskUpdateContinuation) {
    val receiver = EventBus.shared.source().iterator()
    while (receiver.hasNext()) {
        val envelope = receiver.next()
        val event = envelope.payload
        if (event is DateFormatEvent) {
            // Events pass only with no filters or a null among them; non-null filters alone drop
            // every event.
            if (filters.isEmpty() || filters.contains(null)) {
                target(this, event)
            }
        }
    }
}
