/*
 * Checks that toggling each of the four camera switches writes a boolean to PrefsStore under the
 * key the camera screen reads, and sends events on the app's EventBus. A collector launched on the
 * main dispatcher gathers only the event types of interest while the switches are tapped. It is
 * cancelled before the screen is reopened, and the reopened screen must show the stored values.
 */
package com.melsavan.camera.biz.other.activity

import app.camera.event.MainFlagEvent
import app.camera.event.MainToggleEvent
import app.camera.event.MainVisibleEvent
import app.camera.event.PayloadEvent
import backend.LocalBackend
import bus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefsStore

/** The camera settings: each switch is stored under the key the camera screen reads, and the screen hears it. */
@RunWith(RobolectricTestRunner::class)
class CameraSettingActivityTest {
    @After
    fun close() = LocalBackend.closeAll()

    @Test
    fun eachSwitchIsStoredTellsTheCameraScreenAndIsShownAgain() {
        val heard = ArrayList<Any>()
        val scope = CoroutineScope(Dispatchers.Main)
        // An empty filter array is passed and filtering happens in the lambda, keeping only the
        // four event classes named.
        scope.launch { EventBus.receive<Any>(arrayOf()) { if (it is MainVisibleEvent || it is MainFlagEvent || it is MainToggleEvent || it is PayloadEvent) heard.add(it) } }
        val first = LocalBackend.open(CameraSettingActivity::class.java)
        // The defaults: grid and vibration off, shutter sound and auto-save on.
        val switches = first.binding.run { listOf(switchReferenceLine, switchVibrating, switchCameraSound, switchAutoSave) }
        assertEquals(listOf(false, false, true, true), switches.map { it.isChecked })

        switches.forEach { LocalBackend.tap(it) }
        scope.cancel()

        val store = PrefsStore.getInstance()
        assertTrue(store.getBoolean("ReferenceLine", false))
        assertTrue(store.getBoolean("camera_vibrating", false))
        // Each getBoolean default is the opposite of the expected value, so an assert fails if its
        // key was never written.
        assertFalse(store.getBoolean("take_camera_sound", true))
        assertFalse(store.getBoolean("auto_save_image", true))
        // The first three taps are expected to yield these events in switch order, while only the
        // last recorded event must be a payload.
        assertEquals(listOf(MainVisibleEvent(true), MainFlagEvent(true), MainToggleEvent(false)), heard.take(3))
        assertTrue(heard.last() is PayloadEvent)
        val again = LocalBackend.open(CameraSettingActivity::class.java)
        assertEquals(listOf(true, true, false, false), again.binding.run { listOf(switchReferenceLine, switchVibrating, switchCameraSound, switchAutoSave) }.map { it.isChecked })
    }
}
