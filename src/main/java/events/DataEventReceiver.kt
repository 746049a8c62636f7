package events

import app.camera.event.DialogEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Receives, until its coroutine ends, every DialogEvent from the bus (the custom entries changed)
 * that carries one of [tags] (with no tags: every untagged one), and hands each to [block]. The
 * continuation, a leftover of the compiled form, is not used.
 */
class DataEventReceiver(
    tags: Array<String>,
    block: suspend (CoroutineScope, Any) -> Unit,
    continuation: kotlin.coroutines.Continuation<*>?
) : BusEventReceiver(DialogEvent::class.java, tags, block)
