package com.melsavan.camera.biz.other.activity

import android.os.Looper
import app.camera.event.MainFlagEvent
import app.camera.event.MainToggleEvent
import app.camera.event.MainVisibleEvent
import bus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefsStore

/** The camera settings: each switch is stored under the key the camera screen reads, and the screen hears it. */
@RunWith(RobolectricTestRunner::class)
class CameraSettingActivityTest {
    @Test
    fun eachSwitchIsStoredTellsTheCameraScreenAndIsShownAgain() {
        val heard = ArrayList<Any>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { EventBus.receive<Any>(arrayOf()) { if (it is MainVisibleEvent || it is MainFlagEvent || it is MainToggleEvent) heard.add(it) } }
        val first = Robolectric.buildActivity(CameraSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The defaults: grid and vibration off, shutter sound and auto-save on.
        val switches = first.binding.run { listOf(switchReferenceLine, switchVibrating, switchCameraSound, switchAutoSave) }
        assertEquals(listOf(false, false, true, true), switches.map { it.isChecked })

        switches.forEach { it.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()

        val store = PrefsStore.get()
        assertTrue(store.getBoolean("ReferenceLine", false))
        assertTrue(store.getBoolean("camera_vibrating", false))
        assertFalse(store.getBoolean("take_camera_sound", true))
        assertFalse(store.getBoolean("auto_save_image", true))
        assertEquals(listOf(MainVisibleEvent(true), MainFlagEvent(true), MainToggleEvent(false)), heard)
        val again = Robolectric.buildActivity(CameraSettingActivity::class.java).setup().get()
        assertEquals(listOf(true, true, false, false), again.binding.run { listOf(switchReferenceLine, switchVibrating, switchCameraSound, switchAutoSave) }.map { it.isChecked })
    }
}
