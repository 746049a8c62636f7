package com.melsavan.camera.http.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.request.RepositoryHolder
import app.viewmodel.task.WxBindViewModelTask
import com.melsavan.camera.bean.VipQuanyiData
import com.melsavan.camera.bean.WxBindParams
import com.pelbezo.spsyxj.R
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

    /**
     * Result of a VIP payment: the pay channel's result status, "9000" paid, "6001" cancelled by the
     * user, anything else failed.
     */
    val payResult = MutableLiveData<String>()

    /** What a VIP gets, for the VIP centre's grid. */
    val vipRights: List<VipQuanyiData>? = listOf(
        VipQuanyiData(R.drawable.ic_right_watermark, "全部水印", "解锁全部行业水印模板"),
        VipQuanyiData(R.drawable.ic_right_no_ads, "免除广告", "拍照与编辑全程无广告"),
        VipQuanyiData(R.drawable.ic_right_puzzle, "拼图无限", "多图拼接不限次数"),
        VipQuanyiData(R.drawable.ic_right_service, "专属客服", "会员问题优先处理"),
    )

    suspend fun bindWx(params: WxBindParams) = WxBindViewModelTask(this, params).invoke(viewModelScope)
}
