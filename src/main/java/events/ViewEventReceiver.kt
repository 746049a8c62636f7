package events

import app.camera.event.TypeEvent
import bus.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Receives, until its coroutine ends, every TypeEvent from the bus (a watermark was chosen) that
 * carries one of [tags] (with no tags: every untagged one), and hands each to [block]. The
 * continuation, a leftover of the compiled form, is not used.
 */
class ViewEventReceiver(
    private val tags: Array<String>,
    private val block: suspend (CoroutineScope, Any) -> Unit,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (envelope in EventBus.openSubscription()) {
            val event = envelope.event
            val tag = envelope.tag
            if (event is TypeEvent && (if (tag == null) tags.isEmpty() else tag in tags)) {
                block(scope, event)
            }
        }
    }
}
