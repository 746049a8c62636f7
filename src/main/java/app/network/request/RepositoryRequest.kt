package app.network.request

import com.valsazo.http.base.tool.lib_hlyj_base.bean.BaseResult
import kotlinx.coroutines.flow.FlowCollector
import state.RequestFailure
import state.RequestSuccess

/**
 * A request to the app repository: emits RequestSuccess with the whole result, or RequestFailure
 * with the server's message or the exception.
 */
open class RepositoryRequest(
    private val repository: RepositoryHolder,
    private val call: suspend (AppRepository) -> BaseResult<*>
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        try {
            val result = call(repository.appRepository.value)
            if (result.isSuccess()) {
                collector.emit(RequestSuccess(response = result))
            } else {
                collector.emit(RequestFailure(error = Exception(result.message)))
            }
        } catch (e: Exception) {
            collector.emit(RequestFailure(error = e))
        }
    }
}
