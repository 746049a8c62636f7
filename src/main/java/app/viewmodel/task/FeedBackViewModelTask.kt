package app.viewmodel.task

import B3.H_2
import app.ads.AdCallbackHandler
import app.network.request.FeedBackRequest
import app.network.request.RequestCallback
import com.melsavan.camera.bean.FeedBackParams
import com.melsavan.camera.http.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 反馈任务处理类
 */
class FeedBackViewModelTask(private val viewModel: AppViewModel,private val params: FeedBackParams) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream request onto H_2.b, so FeedBackCollector runs in the
        // caller's context. collectLatest cancels unfinished handling when a newer value arrives.
        AdCallbackHandler(
            flow(FeedBackRequest(viewModel.repositoryHolder.value,params)),
            RequestCallback(
                type = 4
            )
        )
            .flowOn(H_2.b)
            .collectLatest(FeedBackCollector(viewModel))
    }
}
