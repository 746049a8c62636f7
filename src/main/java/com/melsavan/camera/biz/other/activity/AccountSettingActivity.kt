package com.melsavan.camera.biz.other.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import app.ads2.AdEventBridge
import app.camera.event.AccountBindEvent
import app.camera.event.LoginEvent
import app.camera.main.SignalHandler
import com.bravanix.ad.mds.utils.AdCallbackHolder
import com.tencent.mm.opensdk.modelmsg.SendAuth
import helper.WxApiHolder
import app.camera.event.LogoutEvent
import app.camera.event.UserUpdatedEvent
import com.melsavan.camera.bean.UserInfo
import com.melsavan.camera.biz.other.BindPhoneActivity
import com.melsavan.camera.base.BaseBindingActivity
import com.melsavan.camera.http.viewmodel.AppViewModel
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ActivityAccountSettingBinding
import com.gyf.immersionbar.ImmersionBar
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginResultBean
import com.valsazo.http.base.tool.lib_hlyj_base.utils.MMKVUtils
import bus.EventBus
import scope.LifecycleEventScope
import state.RequestSuccess
import ext.setOnSingleClick
import kotlinx.coroutines.launch

/**
 * Shows the login stored in MMKV under "loginResultBean", and re-reads that entry whenever a login
 * change arrives.
 */
class AccountSettingActivity : BaseBindingActivity<ActivityAccountSettingBinding>(ActivityAccountSettingBinding::inflate) {

    companion object {
        /** Keeps a bind's answer, the bound phone and WeChat nickname, in the stored login that this screen shows. */
        fun keepBound(user: UserInfo) {
            val login = MMKVUtils.getObject("loginResultBean", LoginResultBean::class.java) ?: return
            MMKVUtils.saveObject("loginResultBean", login.apply { phone = user.phone; nickname = user.userName })
        }
    }

    val viewModel: AppViewModel by viewModels()
    private var loginResult: LoginResultBean? = null

    /**
     * Built lazily on the first tap and reused afterwards; confirming cancels the account here.
     */
    private val cancelAccountDialog by lazy {
        AlertDialog.Builder(this)
            .setMessage("确定注销账号？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> AdCallbackHolder(16, this).onConfirm(null) }
            .create()
    }
    /**
     * Notice with a single button that just dismisses it.
     */
    private val cancelNoticeDialog by lazy {
        AlertDialog.Builder(this)
            .setMessage("本次登录生效时长为24小时，请您在此时间内完成注销！")
            .setPositiveButton("确定", null)
            .create()
    }

    /**
     * With no stored login, only the user name becomes the guest label; the phone and nickname
     * rows keep whatever text they had.
     */
    fun refreshUserInfo() {
        if (loginResult != null) {
            binding.tvUserName.text = maskPhone(loginResult?.phone ?: "")
        } else {
            // 设置游客身份
            binding.tvUserName.text = "游客用户"
        }

        loginResult?.let {
            if (!it.phone.isNullOrEmpty()) {
                binding.tvPhone.text = maskPhone(loginResult?.phone ?: "")
            } else {
                binding.tvPhone.text = "未登录"
            }
            if (!it.nickname.isNullOrEmpty()) {
                binding.tvNickname.text = it.nickname
            } else {
                binding.tvNickname.text = "未绑定"
            }
        }
    }

    // masks the characters at index 3..6, returns "" for phones of 6 characters or fewer
    fun maskPhone(phone: String): String {
        val buffer = StringBuilder()
        if (TextUtils.isEmpty(phone)) return buffer.toString()
        if (phone.length <= 6) return buffer.toString()
        // Example: "13812345678" becomes "138****5678"; characters from index 7 on are kept.
        phone.forEachIndexed { index, c ->
            if (index in 3 until 7) {
                buffer.append('*')
            } else {
                buffer.append(c)
            }
        }
        return buffer.toString()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // status bar style
        ImmersionBar.with(this).let {
            it.fitsSystemWindows(true)
            it.statusBarColor(R.color.white)
            it.statusBarDarkFont(true)
            it.init()
        }
        // Loaded before any refreshUserInfo call so the first render reflects the stored login.
        loginResult = MMKVUtils.getObject("loginResultBean", LoginResultBean::class.java)
        /**
         * 返回
         */
        binding.ivBack.setOnSingleClick {
            finish()
        }
        // A login with no phone binds one; with a phone, the row shows its notice.
        binding.layoutPhone.setOnSingleClick {
            if (loginResult != null && loginResult?.phone.isNullOrEmpty()) startActivity(Intent(this, BindPhoneActivity::class.java)) else cancelNoticeDialog.show()
        }

        // Tapping this row re-reads the stored login and redraws the labels.
        binding.layoutWechat.setOnSingleClick {
            loginResult = MMKVUtils.getObject("loginResultBean", LoginResultBean::class.java)
            refreshUserInfo()
            // WeChat is asked to authorise binding it to this account; the answer comes back as an
            // AccountBindEvent.
            WxApiHolder.instance.api.sendReq(SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "camera_bind"
            })
        }

        binding.layoutCancelAccount.setOnSingleClick {
            cancelAccountDialog.show()
        }

        binding.layoutClose.setOnSingleClick {
            // Logs out: the stored login is removed and this screen closes.
            AdEventBridge(18, this).onConfirm(null)
        }

        // events are received until ON_DESTROY
        val lifeEvent = Lifecycle.Event.ON_DESTROY
        val onLoginChanged: suspend (LoginEvent) -> Unit = {
            loginResult = MMKVUtils.getObject("loginResultBean", LoginResultBean::class.java)
            refreshUserInfo()
        }
        LifecycleEventScope(this, lifeEvent).launch {
            EventBus.receive(arrayOf(), onLoginChanged)
        }
        // A phone bound on BindPhoneActivity is in the stored login by then.
        LifecycleEventScope(this, lifeEvent).launch {
            EventBus.receive(arrayOf()) { _: UserUpdatedEvent -> onLoginChanged(LoginEvent()) }
        }
        val onAccountClosed: suspend (LogoutEvent) -> Unit = {
            finish()
        }
        LifecycleEventScope(this, lifeEvent).launch {
            EventBus.receive(arrayOf(), onAccountClosed)
        }
        // A WeChat authorisation for binding goes to the server (SignalHandler kind 6); the answer
        // arrives in loginLiveData.
        LifecycleEventScope(this, lifeEvent).launch {
            EventBus.receive(arrayOf()) { event: AccountBindEvent -> SignalHandler(this@AccountSettingActivity, 6).invoke(this, event) }
        }
        // First render runs after the listeners are registered.
        refreshUserInfo()


        // A WeChat bind's answer goes into the stored login, then MMKV is re-read, so the displayed
        // data always comes from the stored object.
        viewModel.loginLiveData.observe(this) {
            ((it as? RequestSuccess)?.response?.data as UserInfo?)?.let(::keepBound)
            loginResult = MMKVUtils.getObject("loginResultBean", LoginResultBean::class.java)
            refreshUserInfo()
        }
    }
}
