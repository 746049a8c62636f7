package com.lanbera.camera.biz

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.LocalBackend
import backend.LocalBackend.await
import backend.LocalBackend.tap
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.melsavan.camera.biz.MainActivity
import com.melsavan.camera.biz.other.activity.ChooseIdentityActivity
import com.melsavan.camera.biz.other.activity.GuideActivity
import com.melsavan.camera.biz.other.activity.WebViewActivity
import com.melsavan.camera.biz.other.activity.row
import com.pelbezo.spsyxj.R
import com.valsazo.http.base.tool.lib_hlyj_base.BaseApplication
import com.valsazo.http.base.tool.lib_hlyj_base.utils.BaseModuleSpUtils
import dialog.NetworkDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import oaid.OaidStore
import prefs.PrefsStore
import java.time.Duration

/**
 * The start, as the launcher runs it against the backend stand-in. The first test is also the
 * README's start command: it prints what each screen shows on the way to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            LocalBackend.server
        }

        /** The visible texts of a view tree, in layout order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            else -> emptyList()
        }
    }

    private val looper = shadowOf(Looper.getMainLooper())

    @After
    fun closeScreens() = LocalBackend.closeAll()

    private fun launch(): SplashActivity = LocalBackend.open(SplashActivity::class.java)

    /** What the host does when the activity starts another: the next screen comes up. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent: Intent? = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        assertTrue(from.isFinishing)
        return LocalBackend.open(type, intent).also { show(it) }
    }

    private fun show(screen: Activity) = println("${screen.javaClass.simpleName}: ${texts(screen.window.decorView)}")

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The splash ad is on screen; the ads (main, then backup) play out and the start goes on. */
    private fun splashAdRuns(splash: SplashActivity) {
        await { splash.getBinding().adContainer.childCount > 0 }
        show(splash)
        assertTrue(texts(splash.getBinding().adContainer).contains("Ad"))
        looper.idleFor(Duration.ofSeconds(15))
    }

    /** Once a splash ad is on screen, the user skips it; the next one (if any) follows 300 ms on. */
    private fun skipTheAd(splash: SplashActivity) {
        await { texts(splash.getBinding().adContainer).contains("Skip") }
        tap((splash.getBinding().adContainer.getChildAt(0) as ViewGroup).getChildAt(1))
        looper.idleFor(Duration.ofMillis(300))
    }

    private fun laterRun() {
        PrefsStore.getInstance().putBoolean("is_agreement", true)
        PrefsStore.getInstance().putBoolean("show_guide_page", true)
        // As the application does at start-up once the agreement was given.
        BaseApplication.getApplication().initAdSdk()
    }

    @Test
    fun firstRunAcceptsTheAgreementAndGoesThroughTheSplashAdTheGuideAndTheIdentityToTheMainScreen() {
        OaidStore.instance.clientId = null
        val splash = launch()
        show(splash)
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        println("Agreement: ${texts(dialog().window!!.decorView)}")
        tap(dialog().findViewById<View>(R.id.agreement_agree))
        assertTrue(PrefsStore.getInstance().getBoolean("is_agreement"))
        splashAdRuns(splash)
        assertTrue(TTAdSdk.isSdkReady())
        // The OAID lookup that starts with the ad SDK finds none here: the app keeps its own id.
        assertFalse(OaidStore.instance.clientId.isNullOrEmpty())
        val guide = next(splash, GuideActivity::class.java)
        tap(guide.findViewById<View>(R.id.btn_enter))
        val identity = next(guide, ChooseIdentityActivity::class.java)
        // The third identity: an ordinary employee, job code 3.
        tap(row(identity.binding.recyclerView, 2))
        tap(identity.binding.tvConfirm)
        next(identity, MainActivity::class.java)
        assertEquals(3 to 2, PrefsStore.getInstance().getInt("identity_type", -1) to PrefsStore.getInstance().getInt("identity_id", -1))
    }

    @Test
    fun laterRunShowsNoAgreementAndSkippingTheAdsOpensTheMainScreen() {
        laterRun()
        val splash = launch()
        await { splash.getBinding().adContainer.childCount > 0 }
        assertNull(ShadowDialog.getLatestDialog())
        // Skip the main ad, then the backup ad that follows it.
        repeat(2) { skipTheAd(splash) }
        next(splash, MainActivity::class.java)
        // The user info went to the backend, which answered with the privacy id that shows next time.
        await { BaseModuleSpUtils.getInstance().getString("privacyId").isNotEmpty() }
    }

    @Test
    fun theAgreementsOpenFromTheDialogAndDecliningClosesTheApp() {
        val splash = launch()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = dialog().findViewById<TextView>(R.id.agreement_message)
        val links = (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        val pages = links.map { link ->
            link.onClick(message)
            val page = shadowOf(splash).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component?.className)
            assertTrue(dialog().isShowing)
            page.getStringExtra(WebViewActivity.KEY_FRAGMENT)
        }
        assertEquals(listOf("user_protocol", "user_privacy"), pages)
        tap(dialog().findViewById<View>(R.id.agreement_disagree))
        assertTrue(splash.isFinishing)
        assertFalse(PrefsStore.getInstance().getBoolean("is_agreement"))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun withoutNetworkItsDialogRetriesOnceTheNetworkIsBack() {
        laterRun()
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        val online = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val splash = launch()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val offline = dialog() as NetworkDialog
        assertEquals(listOf("网络不可用", "当前没有网络连接，请检查网络设置后重试", "重试"), texts(offline.window!!.decorView))
        assertEquals(0, splash.getBinding().adContainer.childCount)
        connectivity.setActiveNetworkInfo(online)
        tap(offline.confirmButton.value as View)
        assertFalse(offline.isShowing)
        splashAdRuns(splash)
        next(splash, MainActivity::class.java)
    }

    @Test
    fun anInstalledPackageThatTheRiskConfigBlackListsIsKeptAndTheStartGoesOn() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(
            android.content.pm.PackageInfo().apply { packageName = "com.example.cheat.tool" })
        launch()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("[\"com.example.cheat.tool\"]", BaseModuleSpUtils.getInstance().getString("blackList"))
    }

    @Test
    fun whenTheRiskConfigFailsTheStartGoesOn() {
        // The backend down (HTTP 503), then its service failing behind a working gateway (status 500).
        for (failure in listOf(LocalBackend.server.down, LocalBackend.server.failing)) {
            failure += "/api/app/riskConfig"
            try {
                launch()
                await { ShadowDialog.getLatestDialog()?.isShowing == true }
                assertEquals("", BaseModuleSpUtils.getInstance().getString("blackList"))
                dialog().dismiss()
            } finally {
                failure.clear()
            }
        }
    }

    @Test
    fun whenTheMainAdFailsToRenderTheBackupAdShows() {
        laterRun()
        TTAdNative.renderFails += "YOUR_MAIN_SPLASH_CODE_ID"
        try {
            val splash = launch()
            skipTheAd(splash)
            next(splash, MainActivity::class.java)
        } finally {
            TTAdNative.renderFails.clear()
        }
    }
}
