package events

import app.camera.event.TypeEvent
import kotlinx.coroutines.CoroutineScope
import mainpage.MainEventReceiver

/**
 * A mask screen's bus subscription: until its coroutine ends, every TypeEvent (a watermark was
 * chosen) that carries one of the tags (with no tags: every untagged one) goes to the block. The
 * continuation, a leftover of the compiled form, is not used.
 */
class TypeEventReceiver(
    tags: Array<String>,
    block: suspend (CoroutineScope, Any) -> Unit,
    continuation: kotlin.coroutines.Continuation<*>?
) : MainEventReceiver(TypeEvent::class.java, tags, block)
