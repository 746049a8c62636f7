package events.collect

import kotlinx.coroutines.CoroutineScope
import app.camera.event.RemarkEvent
import app.camera.main.MaskUpdateContinuation
import bus.EventBus

suspend fun CoroutineScope.collectSecondaryEvents(filters: Array<out String?>, target: MaskUpdateContinuation) {
    val receiver = EventBus.shared.source().iterator()
    while (receiver.hasNext()) {
        val envelope = receiver.next()
        val event = envelope.payload
        if (event is RemarkEvent) {
            // Delivery needs an empty filter array or a null entry; non-null filters alone block
            // every RemarkEvent.
            if (filters.isEmpty() || filters.contains(null)) {
                target(this, event)
            }
        }
    }
}
