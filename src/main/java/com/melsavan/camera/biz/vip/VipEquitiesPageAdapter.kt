/*
 * Builds one VipEquitiesFragment per entry of the page list and hands it the page data and its
 * number through a Bundle. Page titles are left empty, because the tabs are drawn by
 * VipEquitiesTabAdapter.
 */
package com.melsavan.camera.biz.vip

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melsavan.camera.base.FragmentLazyPagerAdapter
import com.melsavan.camera.bean.VipEquitiesPageData

class VipEquitiesPageAdapter(
    manager: FragmentManager,
    private val pageDataList: ArrayList<VipEquitiesPageData>
) : FragmentLazyPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return pageDataList.size
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so the
     * page data is fixed when the page is created.
     */
    override fun getItem(position: Int): Fragment {
        return VipEquitiesFragment().apply {
            arguments = Bundle().apply {
                // Page number counting from 1: position 0 is stored as 1 and shown as "1".
                putInt("position", position + 1)
                putParcelable("pageData", pageDataList[position])
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }
}
