package com.melsavan.camera.biz.other.activity

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The identity choice: the tapped identity is kept and returned on confirm. */
@RunWith(RobolectricTestRunner::class)
class ChooseIdentityActivityTest {
    @Test
    fun aTappedIdentityIsKeptAndReturnedOnConfirm() {
        val activity = Robolectric.buildActivity(ChooseIdentityActivity::class.java).setup().get()
        // The third identity: an ordinary employee, job code 3.
        row(activity.binding.recyclerView, 2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, activity.selectedIdentity)
        assertEquals(2, activity.selectedIndex)

        activity.binding.tvConfirm.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(3, shadowOf(activity).resultIntent.getIntExtra("type", -1))
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("style", -1))
    }
}
