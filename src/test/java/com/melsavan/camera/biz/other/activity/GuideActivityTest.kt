/*
 * Walks the three-page guide. Opening it sets the show_guide_page flag, and each page's button
 * moves the pager on. The last page's button and the skip button both start the identity choice
 * and finish the guide.
 */
package com.melsavan.camera.biz.other.activity

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.LocalBackend
import backend.LocalBackend.tap
import com.pelbezo.spsyxj.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefsStore

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {

    private fun open() = LocalBackend.open(GuideActivity::class.java)

    @After
    fun close() = LocalBackend.closeAll()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun theGuidePagesLeadToTheIdentityChoiceAndShowOnlyOnce() {
        // The flag starts false in a fresh test, so its change proves that opening the guide sets
        // it.
        assertFalse(PrefsStore.getInstance().getBoolean("show_guide_page"))
        val guide = open()
        // Seen once: the start goes straight to the camera screen from now on.
        assertTrue(PrefsStore.getInstance().getBoolean("show_guide_page"))
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, which is how the test
        // reaches each page's button.
        val pages = guide.binding.viewPager.getChildAt(0) as RecyclerView
        assertEquals(3, pages.adapter!!.itemCount)
        fun button(page: Int) = pages.findViewHolderForAdapterPosition(page)!!.itemView.findViewById<TextView>(R.id.tv_next)

        for (page in 0..1) {
            assertEquals("下一个", button(page).text)
            tap(button(page))
            // Two seconds of virtual time let the page scroll settle before currentItem is read.
            idle()
            assertEquals(page + 1, guide.binding.viewPager.currentItem)
        }
        assertEquals("完成", button(2).text)
        tap(button(2))
        assertEquals(ChooseIdentityActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)

        // "跳过" enters from the first page.
        val skipped = open()
        tap(skipped.binding.btnEnter)
        assertEquals(ChooseIdentityActivity::class.java.name, shadowOf(skipped).nextStartedActivity.component!!.className)
        assertTrue(skipped.isFinishing)
    }
}
