/*
 * Confirms the identity screen without a tap and checks three things: the preselected first
 * identity is written to PrefsStore, the main screen is started, and the chooser finishes.
 */
package com.melsavan.camera.biz.other.activity

import backend.LocalBackend
import com.melsavan.camera.biz.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefsStore

/** The identity choice: confirmed untouched, the preselected first identity is stored. */
@RunWith(RobolectricTestRunner::class)
class ChooseIdentityActivityTest {
    @After
    fun close() = LocalBackend.closeAll()

    @Test
    fun confirmedWithoutATapThePreselectedIdentityIsStored() {
        val activity = LocalBackend.open(ChooseIdentityActivity::class.java)
        LocalBackend.tap(activity.binding.tvConfirm)

        // The administrator: job code 1, the first row.
        assertEquals(1, PrefsStore.getInstance().getInt("identity_type", -1))
        assertEquals(0, PrefsStore.getInstance().getInt("identity_id", -1))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
