package app.viewmodel.task

import B3.H_2
import app.ads.AdCallbackHandler
import app.network.request.RequestCallback
import app.network.request.WxBindRequest
import com.melsavan.camera.bean.WxBindParams
import com.melsavan.camera.http.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 微信绑定任务处理类
 */
class WxBindViewModelTask(private val viewModel: AppViewModel,private val params: WxBindParams) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream request onto H_2.b, so WxBindCollector runs in the
        // caller's context. collectLatest cancels unfinished handling when a newer value arrives.
        AdCallbackHandler(
            flow(WxBindRequest(viewModel.repositoryHolder.value,params)),
            RequestCallback(
                type = 1
            )
        )
            .flowOn(H_2.b)
            .collectLatest(WxBindCollector(viewModel))
    }
}
