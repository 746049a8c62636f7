package com.melsavan.camera.widget

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The bind-phone send-code button counts down a minute and comes back as it was. */
@RunWith(RobolectricTestRunner::class)
class CountdownViewTest {

    @Test
    fun countsDownAndComesBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = CountdownView(activity).apply { text = "获取验证码" }
        activity.setContentView(button)
        val looper = shadowOf(Looper.getMainLooper())

        // What BindPhoneActionHandler does once the code was sent.
        button.originalText = button.text
        button.isEnabled = false
        button.remainingCount = button.totalCount
        button.post(button)
        looper.idle()
        assertEquals("60秒后重发", button.text.toString())

        looper.idleFor(Duration.ofSeconds(59))
        assertEquals("1秒后重发", button.text.toString())
        // InputWatcher leaves the button alone while a countdown runs.
        assertEquals(1, button.getCurrentSecond())
        assertFalse(button.isEnabled)

        looper.idleFor(Duration.ofSeconds(1))
        assertEquals("获取验证码", button.text.toString())
        assertEquals(0, button.getCurrentSecond())
        assertTrue(button.isEnabled)
    }
}
