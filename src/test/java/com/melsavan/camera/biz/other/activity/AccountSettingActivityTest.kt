/*
 * Tests the account screen with a user placed in storage by LocalBackend.logIn. The phone is shown
 * masked. WeChat binding is driven by a backend WeChat answer and read back from the view model's
 * login LiveData. Both the logout row and the cancel-account dialog must clear the stored login
 * and token and finish the screen, and assertLoggedOut states that shared end state.
 */
package com.melsavan.camera.biz.other.activity

import android.content.DialogInterface
import backend.LocalBackend
import backend.LocalBackend.await
import backend.LocalBackend.open
import backend.LocalBackend.tap
import com.melsavan.camera.bean.UserInfo
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginResultBean
import com.valsazo.http.base.tool.lib_hlyj_base.utils.MMKVUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import prefs.PrefsStore
import state.RequestSuccess

/** The account screen: the account shown, WeChat bound to it, logging out and cancelling it. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingActivityTest {
    private val server = LocalBackend.server

    @After
    fun closeScreens() = LocalBackend.closeAll()

    private fun assertLoggedOut(screen: AccountSettingActivity) {
        assertNull(MMKVUtils.getObject("loginResultBean", LoginResultBean::class.java))
        assertNull(PrefsStore.getInstance().getString("user_token"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun showsTheAccountAndBindsWeChatToIt() {
        LocalBackend.logIn("13812345678")
        val screen = open(AccountSettingActivity::class.java)
        // Three leading and four trailing digits stay visible: 13812345678 becomes 138****5678.
        assertEquals("138****5678", screen.binding.tvPhone.text.toString())
        assertEquals("未绑定", screen.binding.tvNickname.text.toString())
        tap(screen.binding.layoutWechat)
        // The answer carries an empty open id and the binding still goes through, with the bound
        // user coming back from the backend.
        LocalBackend.weChatAnswers("camera_bind", "bind-code-1", "")
        await { screen.viewModel.loginLiveData.value != null }
        // The bound user keeps the logged-in phone, and its userName replaces the unbound nickname
        // label.
        val bound = (screen.viewModel.loginLiveData.value as RequestSuccess).response.data as UserInfo
        assertEquals("13812345678", bound.phone)
        assertEquals(bound.userName, screen.binding.tvNickname.text.toString())
    }

    @Test
    fun logOutAndCancelTheAccount() {
        LocalBackend.logIn("13812345679")
        val first = open(AccountSettingActivity::class.java)
        tap(first.binding.layoutClose)
        assertLoggedOut(first)

        // A second login is needed because the logout above cleared the stored account.
        LocalBackend.logIn("13812345679")
        val second = open(AccountSettingActivity::class.java)
        tap(second.binding.layoutCancelAccount)
        // Cancelling takes the dialog's positive button, since tapping the row alone only asks.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals("注销完成", ShadowToast.getTextOfLatestToast())
        assertLoggedOut(second)
    }
}
