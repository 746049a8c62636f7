package events

import app.camera.event.DialogEvent
import bus.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Receives, until its coroutine ends, every DialogEvent from the bus (the custom entries changed)
 * that carries one of [tags] (with no tags: every untagged one), and hands each to [block]. The
 * continuation, a leftover of the compiled form, is not used.
 */
class DataEventReceiver(
    private val tags: Array<String>,
    private val block: suspend (CoroutineScope, Any) -> Unit,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (envelope in EventBus.openSubscription()) {
            val event = envelope.event
            val tag = envelope.tag
            if (event is DialogEvent && (if (tag == null) tags.isEmpty() else tag in tags)) {
                block(scope, event)
            }
        }
    }
}
