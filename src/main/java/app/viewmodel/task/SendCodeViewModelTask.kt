package app.viewmodel.task

import B3.H_2
import app.ads.AdCallbackHandler
import app.network.request.RequestCallback
import app.network.request.SendCodeRequest
import com.melsavan.camera.bean.SendCodeParams
import com.melsavan.camera.http.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 发送验证码任务处理类
 */
class SendCodeViewModelTask(private val viewModel: AppViewModel,private val params: SendCodeParams) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream request onto H_2.b, so SendCodeCollector runs in the
        // caller's context. collectLatest cancels unfinished handling when a newer value arrives.
        AdCallbackHandler(
            flow(SendCodeRequest(viewModel.repositoryHolder.value,params)),
            RequestCallback(
                type = 3
            )
        )
            .flowOn(H_2.b)
            .collectLatest(SendCodeCollector(viewModel))
    }
}
