package app.viewmodel.task

import app.network.request.RequestCallback
import app.network.request.WxBindRequest
import com.melsavan.camera.bean.WxBindParams
import com.melsavan.camera.http.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 微信绑定任务处理类
 */
class WxBindViewModelTask(private val viewModel: AppViewModel,private val params: WxBindParams) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream request onto Dispatchers.IO, so WxBindCollector runs in the
        // caller's context. collectLatest cancels unfinished handling when a newer value arrives.
        flow(WxBindRequest(viewModel.repositoryHolder.value,params)).catch(
            RequestCallback(
                type = 1
            )
        )
            .flowOn(Dispatchers.IO)
            .collectLatest(WxBindCollector(viewModel))
    }
}
