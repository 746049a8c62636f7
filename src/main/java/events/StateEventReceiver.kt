package events

import app.camera.event.StateEvent
import kotlinx.coroutines.CoroutineScope
import mainpage.MainEventReceiver

/**
 * A mask screen's bus subscription: until its coroutine ends, every StateEvent (the chosen
 * watermark's edit button was tapped) that carries one of the tags (with no tags: every untagged
 * one) goes to the block. The continuation, a leftover of the compiled form, is not used.
 */
class StateEventReceiver(
    tags: Array<String>,
    block: suspend (CoroutineScope, Any) -> Unit,
    continuation: kotlin.coroutines.Continuation<*>?
) : MainEventReceiver(StateEvent::class.java, tags, block)
