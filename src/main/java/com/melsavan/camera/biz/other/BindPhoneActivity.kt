package com.melsavan.camera.biz.other

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.ui.bindphone.BindPhoneActionHandler
import app.ui.bindphone.BindPhoneFactoryProvider
import app.ui.bindphone.BindPhoneInflater
import app.ui.bindphone.BindPhoneStoreProvider
import app.ui.bindphone.InputWatcher
import com.melsavan.camera.base.BaseBindingActivity
import com.melsavan.camera.bean.UserInfo
import com.melsavan.camera.http.viewmodel.AppViewModel
import com.pelbezo.spsyxj.databinding.ActivityBindPhoneBinding
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ext.setOnSingleClick

/**
 * 绑定手机号页: a code is sent to the phone number, and the number is bound to the logged-in account
 * with it. The bound user is kept as "user_info", its phone in the stored login, and posted as a
 * UserUpdatedEvent.
 */
class BindPhoneActivity : BaseBindingActivity<ActivityBindPhoneBinding>({ BindPhoneInflater.invoke(it) }) {

    /** The screen's view model, made from its own store and default factory. */
    val viewModel: AppViewModel by ViewModelLazy(
        AppViewModel::class,
        { BindPhoneStoreProvider(this, 0).invoke() as ViewModelStore },
        { BindPhoneFactoryProvider(this).invoke() as ViewModelProvider.Factory }
    )

    /** Writes the bound user as JSON. */
    val jsonConverter: JsonAdapter<UserInfo> = Moshi.Builder().build().adapter(UserInfo::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnSingleClick { BindPhoneActionHandler(this, 2).invoke(it) }
        binding.sendCodeButton.setOnSingleClick { BindPhoneActionHandler(this, 3).invoke(it) }
        binding.btnSubmit.setOnSingleClick { BindPhoneActionHandler(this, 4).invoke(it) }
        binding.phoneInput.addTextChangedListener(InputWatcher(this, 0))
        viewModel.bindPhoneLiveData.observe(this) { BindPhoneActionHandler(this, 0).invoke(it) }
        viewModel.sendCodeLiveData.observe(this) { BindPhoneActionHandler(this, 1).invoke(it) }
    }

    /** The default arguments of the screen's view models: its intent's extras. */
    fun getDefaultViewModelCreationExtras(): Bundle = intent?.extras ?: Bundle()
}
