package app.viewmodel.task

import app.network.request.FeedBackRequest
import app.network.request.RequestCallback
import com.melsavan.camera.bean.FeedBackParams
import com.melsavan.camera.http.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 反馈任务处理类
 */
class FeedBackViewModelTask(private val viewModel: AppViewModel,private val params: FeedBackParams) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream request onto Dispatchers.IO, so FeedBackCollector runs in the
        // caller's context. collectLatest cancels unfinished handling when a newer value arrives.
        flow(FeedBackRequest(viewModel.repositoryHolder.value,params)).catch(
            RequestCallback(
                type = 4
            )
        )
            .flowOn(Dispatchers.IO)
            .collectLatest(FeedBackCollector(viewModel))
    }
}
