package com.melsavan.camera.biz.other

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.camera.event.LoginEvent
import app.camera.main.ClickListener
import app.camera.main.SignalHandler
import app.dialog.LoadingDialog
import app.ui.bindphone.InputWatcher
import app.ui.bindphone.LoginLazyFactory
import app.viewmodel.task.SendCodeViewModelTask
import bus.EventBus
import com.melsavan.camera.base.BaseBindingActivity
import com.melsavan.camera.bean.SendCodeParams
import com.melsavan.camera.http.viewmodel.AppViewModel
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ActivityLoginBinding
import com.tencent.mm.opensdk.modelmsg.SendAuth
import ext.setOnSingleClick
import helper.WxApiHolder
import kotlinx.coroutines.launch
import scope.LifecycleEventScope
import state.RequestFailure
import state.RequestResult
import state.RequestSuccess
import toast.ToastUtils
import web.AgreementOpener

/**
 * 登录页: a phone number gets an SMS code, which is entered on [CodeInputActivity]; or WeChat
 * authorises the login, which then goes to the server (SignalHandler kind 5). A login ends the
 * screen.
 */
class LoginActivity : BaseBindingActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {

    private val viewModel by viewModels<AppViewModel>()

    /** The colour of the agreement links. */
    private val linkColor by lazy { LoginLazyFactory(this, 0).invoke() as Int }

    private val loadingLazy = lazy { LoginLazyFactory(this, 1).invoke() as LoadingDialog }

    /** Shown while a WeChat login goes to the server. */
    val loadingDialog: LoadingDialog by loadingLazy

    /** The phone number the last code was sent to. */
    private var phone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener(ClickListener(1, this))
        binding.etPhone.addTextChangedListener(InputWatcher(this, 2))
        binding.sendCodeButton.setOnSingleClick { sendCode() }
        binding.btnWxLogin.setOnSingleClick { loginWithWechat() }
        binding.tvAgreement.text = agreements()
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        viewModel.sendCodeLiveData.observe(this) { onCodeSent(it) }
        // WeChat's answer to the login request arrives as a LoginEvent until the screen is gone.
        LifecycleEventScope(this, Lifecycle.Event.ON_DESTROY).launch {
            EventBus.receive(arrayOf()) { event: LoginEvent -> SignalHandler(this@LoginActivity, 5).invoke(this, event) }
        }
    }

    /** Sends a code to the phone number: 11 digits starting with 1. */
    private fun sendCode() {
        val number = binding.etPhone.text.toString().trim()
        if (number.isEmpty()) {
            ToastUtils.show("请输入手机号")
        } else if (number.length == 11 && number.startsWith("1")) {
            phone = number
            viewModel.viewModelScope.launch(block = SendCodeViewModelTask(viewModel, SendCodeParams(number, packageName)))
        } else {
            ToastUtils.show("请输入正确手机号")
        }
    }

    /** A sent code starts the button's countdown and opens the screen that takes the code. */
    private fun onCodeSent(result: RequestResult) {
        if (result is RequestSuccess) {
            ToastUtils.show("验证码已发送")
            val countdown = binding.sendCodeButton
            countdown.originalText = countdown.text
            countdown.isEnabled = false
            countdown.remainingCount = countdown.totalCount
            countdown.post(countdown)
            startActivityForResult(
                Intent(this, CodeInputActivity::class.java).putExtra(CodeInputActivity.KEY_PHONE, phone),
                REQUEST_CODE_LOGIN
            )
        }
        if (result is RequestFailure) {
            ToastUtils.show("验证码发送失败" + result.error.message)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The code screen logged the user in.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            finish()
        }
    }

    /** Asks WeChat to authorise the login; its answer comes back through WXEntryActivity. */
    private fun loginWithWechat() {
        val request = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "camera_login"
        }
        if (!WxApiHolder.instance.api.sendReq(request)) {
            ToastUtils.show("请先安装微信")
        }
    }

    private fun agreements(): CharSequence {
        val text = SpannableStringBuilder(getString(R.string.login_agreement_prefix))
        link(text, getString(R.string.user_agreement), "https://docs.example/agreement/yhxy.html")
        text.append(getString(R.string.login_agreement_and))
        link(text, getString(R.string.privacy_policy), "https://docs.example/agreement/ysxy.html")
        return text
    }

    private fun link(text: SpannableStringBuilder, title: String, url: String) {
        val start = text.length
        text.append("《").append(title).append("》")
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementOpener.open(this@LoginActivity, title, url)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onDestroy() {
        if (loadingLazy.isInitialized() && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_CODE_LOGIN = 1
    }
}
