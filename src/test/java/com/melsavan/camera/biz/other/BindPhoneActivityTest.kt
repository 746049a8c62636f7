package com.melsavan.camera.biz.other

import app.camera.event.UserUpdatedEvent
import backend.LocalBackend
import backend.LocalBackend.await
import backend.LocalBackend.open
import backend.LocalBackend.tap
import bus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefsStore

/** The bind-phone screen binds a phone to the logged-in account. */
@RunWith(RobolectricTestRunner::class)
class BindPhoneActivityTest {
    private val server = LocalBackend.server

    @After
    fun closeScreens() = LocalBackend.closeAll()

    @Test
    fun bindAPhoneWithItsCode() {
        LocalBackend.logIn("13700000011")
        val seen = mutableListOf<Any>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { for (envelope in EventBus.openSubscription()) seen += envelope.event }
        val screen = open(BindPhoneActivity::class.java)
        val phone = "13700000012"
        screen.binding.phoneInput.setText(phone)
        tap(screen.binding.sendCodeButton)
        await { server.codeFor(phone) != null && !screen.binding.sendCodeButton.isEnabled }
        screen.binding.codeInput.setText(server.codeFor(phone))
        tap(screen.binding.btnSubmit)
        await { screen.isFinishing }
        scope.cancel()
        assertEquals(phone, screen.jsonConverter.fromJson(PrefsStore.getInstance().getString("user_info")!!)!!.phone)
        assertTrue(seen.any { it is UserUpdatedEvent })
    }
}
