package app.viewmodel.task

import B3.H_2
import app.ads.AdCallbackHandler
import app.network.request.BindPhoneRequest
import app.network.request.RequestCallback
import com.melsavan.camera.bean.BindPhoneParams
import com.melsavan.camera.http.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 绑定手机任务处理类
 */
class BindPhoneViewModelTask(private val viewModel: AppViewModel,private val params: BindPhoneParams) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream request onto H_2.b, so BindPhoneCollector runs in the
        // caller's context. collectLatest cancels unfinished handling when a newer value arrives.
        AdCallbackHandler(
            flow(BindPhoneRequest(viewModel.repositoryHolder.value,params)),
            RequestCallback(
                type = 0
            )
        )
            .flowOn(H_2.b)
            .collectLatest(BindPhoneCollector(viewModel))
    }
}
