/*
 * Feeds WXEntryActivity SendAuth responses and checks which events reach the app's EventBus and
 * that the activity finishes either way. Subscribers are launched on Dispatchers.Unconfined, which
 * starts them at once in the calling thread, so each subscription is open before the first
 * response is sent. Cancelling the scope after the last response stops collection, and the lists
 * are then compared. The last test uses the same bus to show that every collector of a type
 * receives each event of that type and nothing else.
 */
package com.pelbezo.spsyxj.wxapi

import app.ads.event.TypedAdCollector
import app.camera.event.AccountBindEvent
import app.camera.event.LoginEvent
import app.camera.event.TypeEvent
import bus.EventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own scope, and cancelling it
     * affects only that test.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /** WeChat's answer: a granted one carries the code, a cancelled or denied one none. */
    private fun answer(state: String, error: Int = BaseResp.ErrCode.ERR_OK): WXEntryActivity {
        // Only create() runs, which is enough for onResp to be called directly on the activity.
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        // Only an ERR_OK answer carries a code; the state string decides between login, bind or
        // neither.
        activity.onResp(SendAuth.Resp().apply { this.state = state; errCode = error; code = if (error == BaseResp.ErrCode.ERR_OK) "auth-code" else null; openId = "" })
        return activity
    }

    @Test
    fun anAuthorisationReachesTheBusAsLoginOrBindAndTheScreenCloses() {
        val seen = mutableListOf<Any>()
        scope.launch { for (envelope in EventBus.openSubscription()) seen += envelope.event }
        val login = answer("camera_login")
        answer("camera_bind")
        answer("other")
        scope.cancel()
        // The state other produces no event; login carries the code with an empty openId, while
        // bind carries only the code.
        assertEquals(listOf(LoginEvent("auth-code", ""), AccountBindEvent("auth-code")), seen)
        assertTrue(login.isFinishing)
    }

    @Test
    fun aCancelledOrDeniedAuthorisationPostsNothingAndTheScreenCloses() {
        val seen = mutableListOf<Any>()
        scope.launch { for (envelope in EventBus.openSubscription()) seen += envelope.event }
        val cancelled = answer("camera_login", BaseResp.ErrCode.ERR_USER_CANCEL)
        answer("camera_bind", BaseResp.ErrCode.ERR_AUTH_DENIED)
        scope.cancel()
        assertEquals(emptyList<Any>(), seen)
        assertTrue(cancelled.isFinishing)
    }

    @Test
    fun anEventReachesEveryReceiverOfItsType() {
        val first = mutableListOf<TypeEvent>()
        val second = mutableListOf<TypeEvent>()
        // Two independent collectors, each built with an empty array; both must end with the same
        // list.
        scope.launch { TypedAdCollector(arrayOf()) { first += it }.collect(this) }
        scope.launch { TypedAdCollector(arrayOf()) { second += it }.collect(this) }
        // Posted to show that a TypeEvent collector ignores events of other types.
        EventBus.post(LoginEvent())
        EventBus.post(TypeEvent(2, 1))
        scope.cancel()
        assertEquals(listOf(TypeEvent(2, 1)), first)
        assertEquals(first, second)
    }
}
