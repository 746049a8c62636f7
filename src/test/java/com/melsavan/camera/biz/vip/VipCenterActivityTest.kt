/*
 * Tests the VIP centre against the local backend. openWithPlans waits until the server's four
 * plans reach the adapter, and buy goes through BuyVipDialog with the ctn_zfb or ctn_wx option.
 * The tests then check the unlock label, the login redirect for a logged-out user and orders that
 * stay UNPAID after a cancelled or failed payment. They also cover an empty plan answer, the terms
 * page and the offer dialog shown on Back.
 */
package com.melsavan.camera.biz.vip

import android.os.Looper
import android.view.View
import app.ad.AdCallbackHub
import backend.LocalBackend
import backend.LocalBackend.await
import backend.LocalBackend.open
import backend.LocalBackend.tap
import com.melsavan.camera.biz.other.LoginActivity
import com.melsavan.camera.biz.other.activity.WebViewActivity
import com.melsavan.camera.widget.dialog.BuyVipDialog
import com.google.gson.Gson
import com.pelbezo.spsyxj.R
import com.valsazo.http.base.tool.lib_hlyj_base.bean.BaseResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The VIP centre: plans and privileges, buying a plan (logged in or not), the offer on Back. */
@RunWith(RobolectricTestRunner::class)
class VipCenterActivityTest {
    private val server = LocalBackend.server

    @After
    fun closeScreens() = LocalBackend.closeAll()

    /** The VIP centre once the server's plans are on it. */
    private fun openWithPlans(): VipCenterActivity {
        val vip = open(VipCenterActivity::class.java)
        // The plans arrive asynchronously; the extra 100 ms idle lets the views bound after the
        // list change settle before the test taps them.
        await { vip.getVipTypeAdapter().itemCount == 4 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return vip
    }

    /** Opens the buy dialog, picks the pay type and buys. */
    private fun buy(vip: VipCenterActivity, payType: Int) {
        tap(vip.binding.btnPayMethod)
        val dialog = ShadowDialog.getLatestDialog() as BuyVipDialog
        // Pay type 0 picks ctn_zfb; any other value picks ctn_wx.
        tap(dialog.findViewById(if (payType == 0) R.id.ctn_zfb else R.id.ctn_wx))
        tap(dialog.findViewById(R.id.tv_buy_btn))
    }

    @Test
    fun plansAndPrivilegesAndTheLoginBeforeBuying() {
        val vip = openWithPlans()
        assertEquals("(¥12.0)解锁会员", vip.binding.tvUnlockVip.text.toString())
        assertEquals(4, vip.binding.rvVipRights.adapter!!.itemCount)
        buy(vip, 0)
        // With no one logged in, buying sends the user to the login screen rather than creating an
        // order.
        assertEquals(LoginActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAnswerWithoutPlansEmptiesTheList() {
        val vip = openWithPlans()
        // Feeds a reply straight into an AdCallbackHub built with 6 and the activity, as if the
        // plan request came back with an empty list; the adapter must drop its four plans.
        AdCallbackHub(6, vip).onSuccess(Gson().fromJson("""{"status":200,"data":[]}""", BaseResult::class.java))
        assertEquals(0, vip.getVipTypeAdapter().itemCount)
    }

    @Test
    fun aBoughtPlanStaysUnpaid() {
        LocalBackend.logIn("13700000021")
        val vip = openWithPlans()
        val status = vip.binding.tvVipStatus.text
        // Row 1 on screen is the server's plan 2, as the order check below confirms.
        tap(vip.binding.rvVipType.findViewHolderForAdapterPosition(1)!!.itemView)
        buy(vip, 0)
        // The first payment ends cancelled, and the ivZfbCheck mark is still shown afterwards.
        await { ShadowToast.getTextOfLatestToast() == "支付已取消" }
        assertEquals(View.VISIBLE, vip.binding.ivZfbCheck.visibility)
        buy(vip, 1)
        await { ShadowToast.getTextOfLatestToast() == "支付失败，请重试" }
        // Both attempts created an order for plan 2, and every order on the server is still
        // UNPAID, so the status text must stay as it was.
        assertEquals(listOf(2, 2), server.orders.takeLast(2).map { it.planId })
        assertTrue(server.orders.all { it.status == "UNPAID" })
        assertEquals(status, vip.binding.tvVipStatus.text)
    }

    @Test
    fun backOffersThePlanAndTheTermsOpen() {
        val vip = openWithPlans()
        tap(vip.binding.btnTerms)
        assertEquals("会员服务协议", shadowOf(vip).nextStartedActivity.getStringExtra(WebViewActivity.KEY_TITLE))
        // Back does not close the screen at once: it shows the offer dialog with the price, and
        // only that dialog's btn_free finishes the activity.
        vip.onBackPressed()
        val offer = ShadowDialog.getLatestDialog() as BuyVipDialog
        assertTrue(offer.isShowing)
        assertEquals(vip.getString(R.string.buy_vip_price, "12.0"), offer.findViewById<android.widget.TextView>(R.id.tv_price).text.toString())
        assertFalse(vip.isFinishing)
        tap(offer.findViewById(R.id.btn_free))
        assertTrue(vip.isFinishing)
    }
}
