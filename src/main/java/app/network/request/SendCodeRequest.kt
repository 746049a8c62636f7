/*
 * Sends a verification code through the repository's sendCode and emits either a RequestSuccess
 * wrapping the result or a RequestFailure. SendCodeViewModelTask wraps it in flow(...) and runs it
 * on Dispatchers.IO.
 */
package app.network.request

import state.RequestFailure
import state.RequestSuccess
import com.melsavan.camera.bean.SendCodeParams
import kotlinx.coroutines.flow.FlowCollector

/**
 * SendCode请求类
 */
class SendCodeRequest(
    private val repository: RepositoryHolder,
    private val params: SendCodeParams
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        try {
            val repository = repository.appRepository.value
            val result = repository.sendCode(params)
            if (result.isSuccess()) {
                collector.emit(value = RequestSuccess(response = result))
            } else {
                collector.emit(value = RequestFailure(error = Exception(result.message)))
            }
        } catch (e: Exception) {
            // Exceptions thrown here become a RequestFailure value rather than reaching the flow's
            // catch operator.
            collector.emit(value = RequestFailure(error = e))
        }
    }
}
