package app.viewmodel.task

import app.network.request.RequestCallback
import app.network.request.UserInfoRequest
import com.melsavan.camera.bean.UserInfoParams
import com.melsavan.camera.http.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 用户信息任务处理类
 */
class UserInfoViewModelTask(private val viewModel: AppViewModel,private val params: UserInfoParams) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream request onto Dispatchers.IO, so UserInfoCollector runs in the
        // caller's context. collectLatest cancels unfinished handling when a newer value arrives.
        flow(UserInfoRequest(viewModel.repositoryHolder.value,params)).catch(
            RequestCallback(
                type = 2
            )
        )
            .flowOn(Dispatchers.IO)
            .collectLatest(UserInfoCollector(viewModel))
    }
}
