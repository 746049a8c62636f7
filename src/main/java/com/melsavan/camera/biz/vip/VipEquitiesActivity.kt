/*
 * Pages through the VIP benefit screens, with a RecyclerTabLayout above a ViewPager. The tab list
 * and the page list come lazily from ListFactory with codes 11 and 12. The pager gets the page
 * list through VipEquitiesPageAdapter. The tab layout gets the tab list through
 * VipEquitiesTabAdapter, which is bound to the same pager so that tabs and pages stay in step.
 */
package com.melsavan.camera.biz.vip

import android.graphics.Color
import android.os.Bundle
import com.melsavan.camera.base.BaseBindingActivity
import com.melsavan.camera.bean.VipEquitiesPageData
import com.pelbezo.spsyxj.databinding.ActivityVipEquitiesBinding
import com.gyf.immersionbar.ImmersionBar
import ext.setOnSingleClick
import shared.ListFactory

// 会员权益管理页面
class VipEquitiesActivity : BaseBindingActivity<ActivityVipEquitiesBinding>(ActivityVipEquitiesBinding::inflate) {

    /**
     * ListFactory acts as the initializer of the lazy delegate, so the list is built on first
     * access in init.
     */
    private val tabList by lazy(ListFactory(11))

    private val pageList by lazy(ListFactory(12))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
        init()
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fitsSystemWindows(false)
            init()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun init() {
        binding.btnBack.setOnSingleClick {
            finish()
        }
        // Keeps two pages on each side of the current one alive, so nearby pages are not rebuilt
        // when swiping.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = VipEquitiesPageAdapter(
            supportFragmentManager,
            pageList as ArrayList<VipEquitiesPageData>
        )
        // Hidden because the selected tab is marked by its item background in
        // VipEquitiesTabAdapter.
        binding.tabLayout.setIndicatorColor(Color.TRANSPARENT)
        binding.tabLayout.setUpWithAdapter(
            VipEquitiesTabAdapter(this, binding.viewPager, tabList as ArrayList<VipEquitiesPageData>)
        )
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
