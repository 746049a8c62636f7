package app.camera.main

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A bus-event handler of the mask screens: it gets the collecting coroutine's scope and the event.
 * The events.collect collectors hand their events to one.
 */
typealias MaskUpdateContinuation = suspend (CoroutineScope, Any) -> Unit

/**
 * The SignalHandler of [kind] for [target], under the name the edit dialog builds it by; the
 * continuation, a leftover of the compiled form, is not used.
 */
fun MaskUpdateContinuation(target: Any, continuation: Continuation<*>?, kind: Int): MaskUpdateContinuation {
    return SignalHandler(target, continuation, kind)
}
