package events

import app.camera.event.StateEvent
import bus.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Receives, until its coroutine ends, every StateEvent from the bus (the chosen watermark's edit
 * button was tapped) that carries one of [tags] (with no tags: every untagged one), and hands each
 * to [block]. The continuation, a leftover of the compiled form, is not used.
 */
class StateEventReceiver(
    private val tags: Array<String>,
    private val block: suspend (CoroutineScope, Any) -> Unit,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (envelope in EventBus.openSubscription()) {
            val event = envelope.event
            val tag = envelope.tag
            if (event is StateEvent && (if (tag == null) tags.isEmpty() else tag in tags)) {
                block(scope, event)
            }
        }
    }
}
