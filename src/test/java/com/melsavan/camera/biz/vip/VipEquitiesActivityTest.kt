/*
 * Opens the VIP equities screen and checks that the tab list and the pager both hold four entries.
 * It then taps the third tab and checks that the pager moves to page 2 and that the resumed
 * fragment shows that page's title and index 3.
 */
package com.melsavan.camera.biz.vip

import android.widget.TextView
import backend.LocalBackend
import backend.LocalBackend.open
import backend.LocalBackend.tap
import com.pelbezo.spsyxj.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VIP equities screen: one tab a page, and a tab shows its page. */
@RunWith(RobolectricTestRunner::class)
class VipEquitiesActivityTest {

    @After
    fun closeScreens() = LocalBackend.closeAll()

    @Test
    fun aTabShowsItsPage() {
        val screen = open(VipEquitiesActivity::class.java)
        val tabs = screen.binding.tabLayout
        assertEquals(4, tabs.adapter!!.itemCount)
        assertEquals(4, screen.binding.viewPager.adapter!!.count)
        tap(tabs.findViewHolderForAdapterPosition(2)!!.itemView)
        assertEquals(2, screen.binding.viewPager.currentItem)
        // The pager can keep neighbouring fragments alive, so the page on screen is found as the
        // resumed one.
        val page = screen.supportFragmentManager.fragments.first { it is VipEquitiesFragment && it.isResumed }
        assertEquals("拼图无限", page.requireView().findViewById<TextView>(R.id.tv_title).text)
        assertEquals("3", page.requireView().findViewById<TextView>(R.id.tv_index).text)
    }
}
