/*
 * Lets the user write feedback, add an image and submit it through AppViewModel. The content field
 * is capped by FeedbackInputFilter(500) and watched by an InputWatcher. FeedbackClickListener
 * handles the add-image button as index 0 and the submit button as index 1, and index 2 receives
 * each value of sendBackBack.
 */
package com.melsavan.camera.biz.other.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.melsavan.camera.base.BaseActivity
import com.melsavan.camera.http.viewmodel.AppViewModel
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ActivityFeedbackBinding
import com.gyf.immersionbar.ImmersionBar
import app.ui.bindphone.FunctionObserver
import app.ui.bindphone.InputWatcher
import handlers.FeedbackClickListener
import input.FeedbackInputFilter
import ext.setOnSingleClick

class FeedBackActivity : BaseActivity() {
    private val appViewModel: AppViewModel by viewModels()
    /**
     * Inflated on first access to binding, which setContentView triggers. The views must exist
     * before the listeners below are attached.
     */
    private val bindingLazy by lazy { ActivityFeedbackBinding.inflate(layoutInflater) }

    val binding :ActivityFeedbackBinding
        get() = bindingLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarColor(R.color.white)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()

        setContentView(binding.root)
        binding.btnAddImage.setOnSingleClick(FeedbackClickListener(this, 0))

        binding.etContent.filters=arrayOf(FeedbackInputFilter(500))
        binding.etContent.addTextChangedListener(InputWatcher(this, 3))

        binding.btnSubmit.setOnSingleClick(FeedbackClickListener(this, 1))

        appViewModel.sendBackBack.observe(this, FunctionObserver(2, FeedbackClickListener(this, 2)))
    }

}
