package app.viewmodel.task

import app.network.request.BindPhoneRequest
import app.network.request.RequestCallback
import com.melsavan.camera.bean.BindPhoneParams
import com.melsavan.camera.http.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 绑定手机任务处理类
 */
class BindPhoneViewModelTask(private val viewModel: AppViewModel,private val params: BindPhoneParams) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream request onto Dispatchers.IO, so BindPhoneCollector runs in the
        // caller's context. collectLatest cancels unfinished handling when a newer value arrives.
        flow(BindPhoneRequest(viewModel.repositoryHolder.value,params)).catch(
            RequestCallback(
                type = 0
            )
        )
            .flowOn(Dispatchers.IO)
            .collectLatest(BindPhoneCollector(viewModel))
    }
}
