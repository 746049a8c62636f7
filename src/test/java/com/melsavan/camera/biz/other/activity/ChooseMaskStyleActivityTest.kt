package com.melsavan.camera.biz.other.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The industry templates: a tapped one is marked and returned on confirm. */
@RunWith(RobolectricTestRunner::class)
class ChooseMaskStyleActivityTest {
    private val activity = LocalBackend.open(ChooseMaskStyleActivity::class.java)

    @After
    fun close() = LocalBackend.closeAll()

    @Test
    fun aTappedIndustryIsReturnedOnConfirm() {
        // The fourth industry, catering: the cleaning watermark (type 8), style 0.
        LocalBackend.tap(row(activity.binding.recyclerView, 3))
        assertTrue(row(activity.binding.recyclerView, 3).isSelected)
        assertFalse(row(activity.binding.recyclerView, 0).isSelected)

        LocalBackend.tap(activity.binding.tvConfirm)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(8, shadowOf(activity).resultIntent.getIntExtra("type", -1))
        assertEquals(0, shadowOf(activity).resultIntent.getIntExtra("category", -1))
    }

    @Test
    fun confirmWithoutAChoiceKeepsTheScreenOpen() {
        LocalBackend.tap(activity.binding.tvConfirm)
        assertFalse(activity.isFinishing)
    }
}

/** The row at [position] of [list], scrolled to and laid out as the screen shows it. */
fun row(list: RecyclerView, position: Int): View {
    list.scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
