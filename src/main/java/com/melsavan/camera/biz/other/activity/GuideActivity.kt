package com.melsavan.camera.biz.other.activity

import android.os.Bundle
import com.melsavan.camera.base.BaseBindingActivity
import com.melsavan.camera.biz.other.adapter.GuidePageAdapter
import com.pelbezo.spsyxj.databinding.ActivityGuideBinding
import com.gyf.immersionbar.n_2
import handlers.ViewClickListener
import prefs.PrefsStore as MmkvStore
import ext.setOnSingleClick as multiSafeClick

/**
 * Onboarding pager, with an enter button handled by ViewClickListener.
 */
class GuideActivity : BaseBindingActivity<ActivityGuideBinding>(ActivityGuideBinding::inflate){


    private val pageAdapterLazy by lazy { GuidePageAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val immersionBar = n_2.a.a(this)
        immersionBar.l()
        immersionBar.c(false)
        immersionBar.k(true)
        val barParams = immersionBar.h
        barParams.b = 0
        barParams.e = true
        immersionBar.e()

        // The flag is written as soon as the guide opens, so it is set even if the user leaves
        // before tapping enter.
        MmkvStore.instance.mmkv.encode("show_guide_page", true)
        // Keeps up to 3 pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = pageAdapterLazy
        binding.btnEnter.multiSafeClick(ViewClickListener(1, this))
    }

}
