/*
 * Sends each result a request's flow emits into one LiveData of AppViewModel; each subclass only
 * chooses which field, so the screen observing that field receives the result.
 */
package app.viewmodel.task

import androidx.lifecycle.MutableLiveData
import com.melsavan.camera.http.viewmodel.AppViewModel
import state.RequestResult

/** Hands each result that a request's flow emits to the screen's LiveData. */
open class ResultCollector(private val liveData: MutableLiveData<RequestResult>) : suspend (Any) -> Unit {
    override suspend fun invoke(result: Any) {
        // Uses setValue, so this must run on the main thread; a value that is not a RequestResult
        // throws a ClassCastException here.
        liveData.value = result as RequestResult
    }
}

class BindPhoneCollector(viewModel: AppViewModel) : ResultCollector(viewModel.bindPhoneLiveData)

class SendCodeCollector(viewModel: AppViewModel) : ResultCollector(viewModel.sendCodeLiveData)

class UserInfoCollector(viewModel: AppViewModel) : ResultCollector(viewModel.userInfoLiveData)

class FeedBackCollector(viewModel: AppViewModel) : ResultCollector(viewModel.sendBackBack)

class WxBindCollector(viewModel: AppViewModel) : ResultCollector(viewModel.loginLiveData)
