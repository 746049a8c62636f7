package com.melsavan.camera.http.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.request.RepositoryHolder
import app.viewmodel.task.WxBindViewModelTask
import com.melsavan.camera.bean.WxBindParams
import state.RequestResult

/**
 * The account requests of the screens; each result arrives in its LiveData.
 */
class AppViewModel : ViewModel() {
    val repositoryHolder: Lazy<RepositoryHolder> = lazy { RepositoryHolder() }

    /** Result of binding a phone number. */
    val bindPhoneLiveData = MutableLiveData<RequestResult>()

    /** Result of sending an SMS code. */
    val sendCodeLiveData = MutableLiveData<RequestResult>()

    /** Result of refreshing the user's profile. */
    val userInfoLiveData = MutableLiveData<RequestResult>()

    /** Result of sending feedback. */
    val sendBackBack = MutableLiveData<RequestResult>()

    /** Result of binding WeChat: the account's login data changed. */
    val loginLiveData = MutableLiveData<RequestResult>()

    suspend fun bindWx(params: WxBindParams) = WxBindViewModelTask(this, params).invoke(viewModelScope)
}
