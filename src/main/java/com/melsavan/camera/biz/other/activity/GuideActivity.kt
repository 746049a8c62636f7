/*
 * Shows the guide pages full screen in a ViewPager filled by GuidePageAdapter, with the enter
 * button handled by ViewClickListener(1). Opening the screen stores show_guide_page as true in
 * MMKV.
 */
package com.melsavan.camera.biz.other.activity

import android.os.Bundle
import com.melsavan.camera.base.BaseBindingActivity
import com.melsavan.camera.biz.other.adapter.GuidePageAdapter
import com.pelbezo.spsyxj.databinding.ActivityGuideBinding
import com.gyf.immersionbar.ImmersionBar
import handlers.ViewClickListener
import prefs.PrefsStore
import ext.setOnSingleClick

class GuideActivity : BaseBindingActivity<ActivityGuideBinding>(ActivityGuideBinding::inflate){


    private val pageAdapter by lazy { GuidePageAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.fitsSystemWindows(false)
        immersionBar.statusBarDarkFont(true)
        val barParams = immersionBar.barParams
        barParams.navigationBarColor = 0
        barParams.fullScreen = true
        immersionBar.init()

        // The flag is written on open, not on the enter button, so leaving before the last page
        // still counts as seen.
        PrefsStore.getInstance().mmkv.encode("show_guide_page", true)
        // Keeps up to three pages on each side of the current one built.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = pageAdapter
        binding.btnEnter.setOnSingleClick(ViewClickListener(1, this))
    }

}
