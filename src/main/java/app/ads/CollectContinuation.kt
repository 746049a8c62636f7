package app.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import collector.SafeEmitter
import continuation.BaseContinuation
import results.ResultUtils

/**
 * The state of one collection of a type-0 [AdCallbackHandler]: [label] (1 once the block has been
 * started), the emitter in use ([collector]) and the value or failure it was resumed with
 * ([result]). A resume re-enters the handler and hands its outcome to [completion].
 */
class CollectContinuation(
    private val handler: AdCallbackHandler,
    private val completion: Continuation<*>
) : Continuation<Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    lateinit var collector: BaseContinuation

    override val context: CoroutineContext
        get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        val failure = result.exceptionOrNull()
        this.result = if (failure != null) ResultUtils.createFailure(failure) else result.getOrNull()
        // The sign bit tells invokeSuspend to reuse this continuation.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val caller = completion as Continuation<Any?>
        val outcome = try {
            handler.invokeSuspend((collector as SafeEmitter).collector, this)
        } catch (t: Throwable) {
            caller.resumeWith(Result.failure(t))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) {
            caller.resumeWith(Result.success(outcome))
        }
    }
}
