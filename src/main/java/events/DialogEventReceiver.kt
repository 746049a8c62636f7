package events

import app.camera.event.DialogEvent
import kotlinx.coroutines.CoroutineScope
import mainpage.MainEventReceiver

/**
 * A mask screen's bus subscription: until its coroutine ends, every DialogEvent (the custom
 * entries changed) that carries one of the tags (with no tags: every untagged one) goes to the
 * block. The continuation, a leftover of the compiled form, is not used.
 */
class DialogEventReceiver(
    tags: Array<String>,
    block: suspend (CoroutineScope, Any) -> Unit,
    continuation: kotlin.coroutines.Continuation<*>?
) : MainEventReceiver(DialogEvent::class.java, tags, block)
