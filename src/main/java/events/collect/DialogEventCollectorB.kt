package events.collect

import kotlinx.coroutines.CoroutineScope
import app.camera.event.DialogEvent
import bus.EventBus

suspend fun CoroutineScope.collectDialogEventsB(filters: Array<out String?>, target: DialogEventHandler) {
    val receiver = EventBus.shared.source().iterator()
    while (receiver.hasNext()) {
        val envelope = receiver.next()
        val event = envelope.payload
        if (event is DialogEvent) {
            // Every DialogEvent passes with no filters or a null filter; non-null filters alone
            // drop all.
            if (filters.isEmpty() || filters.contains(null)) {
                target(this, event)
            }
        }
    }
}
