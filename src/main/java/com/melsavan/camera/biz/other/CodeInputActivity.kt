/*
 * Takes the SMS code for the phone number passed as KEY_PHONE and logs in with it through
 * GlobalApi, with this activity as its own ApiCallback. The countdown starts in onCreate, and
 * again each time a resend succeeds through the view model's sendCodeLiveData. A successful login
 * is stored as the LoginResultBean and its token, announced as a LoginEvent, and answered with
 * RESULT_OK; a failed one clears the entered code.
 */
package com.melsavan.camera.biz.other

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.camera.event.LoginEvent
import app.ui.bindphone.CodeCountdownTimer
import app.ui.bindphone.InputWatcher
import app.viewmodel.task.SendCodeViewModelTask
import bus.EventBus
import com.melsavan.camera.base.BaseBindingActivity
import com.melsavan.camera.bean.SendCodeParams
import com.melsavan.camera.http.viewmodel.AppViewModel
import com.ok.common.api.GlobalApi
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ActivityCodeInputBinding
import com.valsazo.http.base.tool.lib_hlyj_base.bean.BaseResult
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginResultBean
import com.valsazo.http.base.tool.lib_hlyj_base.net.ApiCallback
import com.valsazo.http.base.tool.lib_hlyj_base.utils.BaseModuleSpUtils
import com.valsazo.http.base.tool.lib_hlyj_base.utils.MMKVUtils
import ext.setOnSingleClick
import kotlinx.coroutines.launch
import prefs.PrefsStore
import state.RequestFailure
import state.RequestSuccess
import toast.ToastUtils

/**
 * 验证码登录页: takes the 4-digit code sent to the phone [KEY_PHONE] and logs in with it. A new code
 * can be asked for when the countdown ends. The login is kept where the app reads it ("loginResultBean"
 * and "user_token"), posted as a LoginEvent, and the screen answers RESULT_OK.
 */
class CodeInputActivity : BaseBindingActivity<ActivityCodeInputBinding>(ActivityCodeInputBinding::inflate),
    ApiCallback<Any> {

    private val viewModel by viewModels<AppViewModel>()

    /**
     * Empty when the extra is missing; it is still shown and sent unchanged by resend and login.
     */
    private val phone by lazy { intent.getStringExtra(KEY_PHONE).orEmpty() }

    private val timer by lazy { CodeCountdownTimer(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnSingleClick { finish() }
        binding.tvPhone.text = getString(R.string.code_input_sent, phone)
        binding.etCode.addTextChangedListener(InputWatcher(this, 1))
        binding.resendButton.setOnSingleClick {
            // Resends to the same phone; the result arrives through the sendCodeLiveData observer
            // below, not here.
            viewModel.viewModelScope.launch(block = SendCodeViewModelTask(viewModel, SendCodeParams(phone, packageName)))
        }
        binding.confirmButton.setOnSingleClick { login() }
        viewModel.sendCodeLiveData.observe(this) { result ->
            if (result is RequestSuccess) {
                ToastUtils.show("验证码已发送")
                timer.start()
            }
            if (result is RequestFailure) {
                ToastUtils.show("验证码发送失败" + result.error.message)
            }
        }
        // The login screen has just sent the first code.
        timer.start()
    }

    private fun login() {
        val code = binding.etCode.text.toString().trim()
        val oaid = BaseModuleSpUtils.getInstance().getString("oaid")
        GlobalApi.login(LoginBean(phone, code, "", oaid), this)
    }

    override fun onSuccess(t: Any?) {
        // Null when the response or its data is null; the stored token is then null, and the
        // LoginEvent is still posted.
        val login = (t as BaseResult<*>?)?.data as LoginResultBean?
        ToastUtils.show("登录成功")
        MMKVUtils.saveObject("loginResultBean", login)
        // commit writes synchronously, so the token is stored before the LoginEvent below reaches
        // its receivers.
        PrefsStore.getInstance().prefs.edit().putString("user_token", login?.token).commit()
        EventBus.post(LoginEvent())
        // LoginActivity finishes itself when this RESULT_OK answers its REQUEST_CODE_LOGIN
        // request.
        setResult(RESULT_OK)
        finish()
    }

    /** A wrong code is said, and another can be entered. */
    override fun onFailure(msg: String?) {
        ToastUtils.show(msg)
        // Clears the field so a new code can be typed; the countdown keeps running.
        binding.etCode.text.clear()
    }

    override fun onFinish() {
    }

    override fun onDestroy() {
        // Cancels the countdown started in onCreate or by a successful resend.
        timer.cancel()
        super.onDestroy()
    }

    companion object {
        const val KEY_PHONE = "phone"
    }
}
