package app.viewmodel.task

import app.network.request.RequestCallback
import app.network.request.SendCodeRequest
import com.melsavan.camera.bean.SendCodeParams
import com.melsavan.camera.http.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 发送验证码任务处理类
 */
class SendCodeViewModelTask(private val viewModel: AppViewModel,private val params: SendCodeParams) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream request onto Dispatchers.IO, so SendCodeCollector runs in the
        // caller's context. collectLatest cancels unfinished handling when a newer value arrives.
        flow(SendCodeRequest(viewModel.repositoryHolder.value,params)).catch(
            RequestCallback(
                type = 3
            )
        )
            .flowOn(Dispatchers.IO)
            .collectLatest(SendCodeCollector(viewModel))
    }
}
