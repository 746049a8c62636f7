package events

import app.camera.event.StateEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Receives, until its coroutine ends, every StateEvent from the bus (the chosen watermark's edit button was tapped)
 * that carries one of [tags] (with no tags: every untagged one), and hands each to [block]. The
 * continuation, a leftover of the compiled form, is not used.
 */
class StateEventReceiver(
    tags: Array<String>,
    block: suspend (CoroutineScope, Any) -> Unit,
    continuation: kotlin.coroutines.Continuation<*>?
) : BusEventReceiver(StateEvent::class.java, tags, block)
