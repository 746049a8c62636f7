/*
 * Drives a user logged in only through WeChat from the main screen to the account screen and then
 * to the phone-binding screen, using the local backend to issue the SMS code and to read it back.
 * The private next helper first checks that the screen an activity started has the expected class
 * name, and then opens it from that same intent. Each hop therefore both asserts navigation and
 * returns the live screen. Every screen opened is closed after the test.
 */
package com.melsavan.camera.biz.other

import android.app.Activity
import backend.LocalBackend
import backend.LocalBackend.await
import backend.LocalBackend.open
import backend.LocalBackend.tap
import com.melsavan.camera.biz.MainActivity
import com.melsavan.camera.biz.other.activity.AccountSettingActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefsStore

/** A WeChat user binds a phone: drawer → account → bind phone → the account shows the phone. */
@RunWith(RobolectricTestRunner::class)
class BindPhoneActivityTest {
    private val server = LocalBackend.server

    @After
    fun closeScreens() = LocalBackend.closeAll()

    /** The screen [type] that [from] started, opened as Android opens it. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T =
        shadowOf(from).nextStartedActivity.also { assertEquals(type.name, it.component!!.className) }.let { open(type, it) }

    @Test
    fun theDrawerOpensTheAccountWhoseBoundPhoneIsShown() {
        // An empty phone with an open id gives a WeChat-only account, which is why the phone row
        // first shows the unbound label.
        LocalBackend.logIn("", openId = "wx-user-11")
        val main = open(MainActivity::class.java)
        tap(main.binding.permissionButton)
        // On the main screen, the permission button is the control that leads to the account
        // screen.
        val account = next(main, AccountSettingActivity::class.java)
        assertEquals("未登录", account.binding.tvPhone.text.toString())

        tap(account.binding.layoutPhone)
        val screen = next(account, BindPhoneActivity::class.java)
        val phone = "13700000012"
        screen.binding.phoneInput.setText(phone)
        tap(screen.binding.sendCodeButton)
        // The test waits for a disabled send button as well as an issued code, so the countdown
        // has begun before the code is typed.
        await { server.codeFor(phone) != null && !screen.binding.sendCodeButton.isEnabled }
        screen.binding.codeInput.setText(server.codeFor(phone))
        tap(screen.binding.btnSubmit)
        await { screen.isFinishing }
        assertEquals(phone, screen.jsonConverter.fromJson(PrefsStore.getInstance().getString("user_info")!!)!!.phone)
        // Three leading and four trailing digits stay visible: 13700000012 becomes 137****0012,
        // read from the account screen that was left open underneath.
        assertEquals("137****0012", account.binding.tvPhone.text.toString())

        // With a phone, the row keeps its notice.
        tap(account.binding.layoutPhone)
        assertEquals(null, shadowOf(account).nextStartedActivity)
    }
}
