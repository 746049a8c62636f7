package app.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold flow whose collection runs [invokeSuspend]: the collector and the continuation of the
 * collecting coroutine go in, and the result is the value or COROUTINE_SUSPENDED.
 */
interface DataFlow : Flow<Any?> {
    fun invokeSuspend(collector: FlowCollector<Any?>, completion: Continuation<*>): Any?

    override suspend fun collect(collector: FlowCollector<Any?>) {
        suspendCoroutineUninterceptedOrReturn<Any?> { invokeSuspend(collector, it) }
    }
}
