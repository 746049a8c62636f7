/*
 * Exercises three ways into the app from the login screen, all against the local backend. The
 * first is a phone number checked on the device, then a code sent and checked on a separate
 * code-input screen whose result returns to the login screen. The second is a WeChat answer
 * delivered by the backend, and the third is the pair of clickable agreement spans. Success is
 * judged by what gets stored: the login object under "loginResultBean" in MMKV and its token under
 * "user_token" in PrefsStore.
 */
package com.melsavan.camera.biz.other

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import backend.LocalBackend
import backend.LocalBackend.await
import backend.LocalBackend.open
import backend.LocalBackend.tap
import com.melsavan.camera.biz.other.activity.WebViewActivity
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginResultBean
import com.valsazo.http.base.tool.lib_hlyj_base.utils.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.PrefsStore
import java.time.Duration

/** The login screen: by a phone code (with the code screen), by WeChat, and its agreement links. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val server = LocalBackend.server

    @After
    fun closeScreens() = LocalBackend.closeAll()

    /**
     * Null means no login has been saved, which the wrong-code step relies on.
     */
    private fun savedLogin() = MMKVUtils.getObject("loginResultBean", LoginResultBean::class.java)

    @Test
    fun logInByPhoneCodeAfterAMalformedNumberAndAWrongCode() {
        val login = open(LoginActivity::class.java)
        val send = login.binding.sendCodeButton
        val label = send.text
        // Ten digits starting with 2 fail the number check, so no code is sent and no screen is
        // started.
        login.binding.etPhone.setText("2380000000")
        tap(send)
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).peekNextStartedActivity())

        val phone = "13700000001"
        login.binding.etPhone.setText(phone)
        tap(send)
        // The code screen is started for a result only once the send succeeds, so the test waits
        // for it and then reopens it from that same intent.
        await { shadowOf(login).peekNextStartedActivityForResult() != null }
        val request = shadowOf(login).nextStartedActivityForResult.intent
        val codeScreen = open(CodeInputActivity::class.java, request)
        val resend = codeScreen.binding.resendButton
        assertFalse(send.isEnabled || resend.isEnabled)
        // Advancing the main looper by 61 seconds runs out the countdown: both buttons are enabled
        // again and the send button gets its original label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(send.isEnabled && resend.isEnabled)
        assertEquals(label, send.text)
        val sent = server.codeFor(phone)!!
        // Picks a code that cannot match: if the server sent 1234 the test types 4321, otherwise
        // it types 1234.
        codeScreen.binding.etCode.setText(if (sent == "1234") "4321" else "1234")
        tap(codeScreen.binding.confirmButton)
        await { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertNull(savedLogin())
        assertFalse(codeScreen.isFinishing)

        codeScreen.binding.etCode.setText(sent)
        tap(codeScreen.binding.confirmButton)
        await { codeScreen.isFinishing }
        assertEquals(phone, savedLogin()!!.phone)
        assertEquals(savedLogin()!!.token, PrefsStore.getInstance().getString("user_token"))
        // Handing RESULT_OK back with the original request is what makes the login screen finish
        // itself.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, null)
        assertTrue(login.isFinishing)
    }

    @Test
    fun logInWithWeChat() {
        val login = open(LoginActivity::class.java)
        tap(login.binding.btnWxLogin)
        // The toast appears on this emulated device, yet the backend answer below still completes
        // the login, so the reply drives the flow rather than the tap.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())

        LocalBackend.weChatAnswers("camera_login", "auth-code-1", "wx-open-1")
        await { login.isFinishing }
        val saved = savedLogin()!!
        // A WeChat login stores no phone but does store a nickname.
        assertNull(saved.phone)
        assertTrue(saved.nickname.isNotEmpty())
        assertEquals(saved.token, PrefsStore.getInstance().getString("user_token"))
    }

    @Test
    fun theAgreementLinksOpenThePagesTheAppShips() {
        val login = open(LoginActivity::class.java)
        val text = login.binding.tvAgreement.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        // The second of the two spans is the privacy link, and it opens the shipped asset page in
        // the web screen.
        links[1].onClick(login.binding.tvAgreement)
        val web = open(WebViewActivity::class.java, shadowOf(login).nextStartedActivity)
        assertEquals("隐私政策", web.binding.tvTitle.text)
        assertEquals("file:///android_asset/agreement/ysxy.html", shadowOf(web.binding.webView).lastLoadedUrl)
    }
}
