package com.melsavan.camera.biz.other.activity

import android.app.Activity
import backend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The identity choice: the tapped identity is kept and returned on confirm. */
@RunWith(RobolectricTestRunner::class)
class ChooseIdentityActivityTest {
    @After
    fun close() = LocalBackend.closeAll()

    @Test
    fun aTappedIdentityIsKeptAndReturnedOnConfirm() {
        val activity = LocalBackend.open(ChooseIdentityActivity::class.java)
        // The third identity: an ordinary employee, job code 3.
        LocalBackend.tap(row(activity.binding.recyclerView, 2))
        assertEquals(3, activity.selectedIdentity)
        assertEquals(2, activity.selectedIndex)

        LocalBackend.tap(activity.binding.tvConfirm)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(3, shadowOf(activity).resultIntent.getIntExtra("type", -1))
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("style", -1))
    }
}
