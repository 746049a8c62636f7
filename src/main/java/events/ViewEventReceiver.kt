package events

import app.camera.event.TypeEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Receives, until its coroutine ends, every TypeEvent from the bus (a watermark was chosen)
 * that carries one of [tags] (with no tags: every untagged one), and hands each to [block]. The
 * continuation, a leftover of the compiled form, is not used.
 */
class ViewEventReceiver(
    tags: Array<String>,
    block: suspend (CoroutineScope, Any) -> Unit,
    continuation: kotlin.coroutines.Continuation<*>?
) : BusEventReceiver(TypeEvent::class.java, tags, block)
