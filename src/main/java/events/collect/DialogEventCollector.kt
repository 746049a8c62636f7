package events.collect

import kotlinx.coroutines.CoroutineScope
import app.camera.event.TimeEvent
import bus.EventBus

suspend fun CoroutineScope.collectDialogEvents(filters: Array<out String?>, target: DialogEventHandler) {
    val receiver = EventBus.shared.source().iterator()
    while (receiver.hasNext()) {
        val envelope = receiver.next()
        val event = envelope.payload
        if (event is TimeEvent) {
            // With no filters, or a null filter, every TimeEvent passes; otherwise none do.
            if (filters.isEmpty() || filters.contains(null)) {
                target(this, event)
            }
        }
    }
}
