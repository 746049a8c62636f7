package collector

import continuation.BaseContinuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector a flow's block emits to: it passes each value to [collector], the downstream
 * collector, while the collection runs in [collectContext], and refuses values once released.
 */
class SafeEmitter(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val collectContext: CoroutineContext
) : BaseContinuation(), FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        check(!released) { "Flow emitted a value after its collection ended" }
        collector.emit(value)
    }
}
