package com.melsavan.camera.biz.other.activity

import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import app.ads.cache.AdCache
import app.ads.cache.AdPendingSet
import app.ads.loader.AdCacheHelper
import backend.LocalBackend
import backend.LocalBackend.await
import backend.LocalBackend.tap
import com.bytedance.sdk.openadsdk.TTAdNative
import com.lanbera.camera.biz.SplashActivityTest.Companion.texts
import com.melsavan.camera.biz.MainActivity
import com.valsazo.http.base.tool.lib_hlyj_base.BaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import prefs.PrefsStore
import java.time.Duration

/** Back from the background: the hot splash, and the interstitial that follows it. */
@RunWith(RobolectricTestRunner::class)
class HotSplashActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            LocalBackend.server
        }
    }

    private val looper = shadowOf(Looper.getMainLooper())
    private lateinit var user: ActivityController<MainActivity>

    @Before
    fun onTheMainScreen() {
        // What Android does with the manifest's lifecycle-process provider: the process lifecycle
        // follows the activities from now on.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        PrefsStore.getInstance().putBoolean("is_agreement", true)
        PrefsStore.getInstance().prefs.edit().putString("app_process", "1").commit()
        BaseApplication.getApplication().initAdSdk()
        // A new process: its ad cache starts empty, with no load under way.
        AdCache.instance.records.clear()
        AdCache.instance.typeCounts.clear()
        ReflectionHelpers.getField<MutableSet<*>>(AdPendingSet.instance, "records").clear()
        AdCacheHelper.waiting = null
        user = Robolectric.buildActivity(MainActivity::class.java).setup()
        looper.idle()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
    }

    @After
    fun leave() {
        user.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /** The user leaves the app for [away] and comes back: the hot splash, if one opens. */
    private fun awayAndBack(away: Duration): ActivityController<HotSplashActivity>? {
        user.pause().stop()
        looper.idleFor(away)
        user.restart()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: return null.also { user.resume() }
        assertEquals(HotSplashActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(HotSplashActivity::class.java, intent).setup()
    }

    /**
     * The hot splash's ads play out; it closes and the user is back on the screen they left, which
     * resumes before the splash is stopped and destroyed, as on Android.
     */
    private fun playOut(hot: ActivityController<HotSplashActivity>) {
        await { hot.get().binding.adContainer.childCount > 0 }
        assertTrue(texts(hot.get().binding.adContainer).contains("Ad"))
        looper.idleFor(Duration.ofSeconds(15))
        assertTrue(hot.get().isFinishing)
        assertNull(shadowOf(hot.get()).nextStartedActivity)
        hot.pause()
        user.resume()
        hot.stop().destroy()
    }

    @Test
    fun backAfterASecondOrMoreTheHotSplashShowsItsAdAndReturns() {
        assertNull(awayAndBack(Duration.ofMillis(900)))
        PrefsStore.getInstance().prefs.edit().putString("app_process", "0").commit()
        assertNull(awayAndBack(Duration.ofSeconds(2)))
        PrefsStore.getInstance().prefs.edit().putString("app_process", "1").commit()
        playOut(awayAndBack(Duration.ofSeconds(2))!!)
        // Its shows and closes reach the backend as splash reports.
        await { listOf("B0102", "B0104").all { t -> LocalBackend.server.logs.any { it.toString().contains("\"$t\"") } } }
    }

    @Test
    fun whenOneSlotHasNoAdTheOtherShowsAndNoTimeoutIsReported() {
        val logs = LocalBackend.server.logs.apply { clear() }
        TTAdNative.noFill += "YOUR_BACKUP_SPLASH_CODE_ID"
        try {
            playOut(awayAndBack(Duration.ofSeconds(2))!!)
        } finally {
            TTAdNative.noFill.clear()
        }
        // The backup's failed load and the main ad's show are reported; the wait, over once the
        // main ad showed, is not.
        await { listOf("no ad", "B0102", "B0104").all { t -> logs.any { it.toString().contains(t) } } }
        Thread.sleep(300)
        assertFalse(logs.any { it.toString().contains("广告加载超时") })
    }

    @Test
    fun theInterstitialAfterTheHotSplashShowsOverTheScreenAndCloses() {
        val content = user.get().findViewById<ViewGroup>(android.R.id.content)
        // The first trigger finds the cache empty and fills it; the second takes the ad.
        playOut(awayAndBack(Duration.ofSeconds(2))!!)
        assertFalse(texts(content).contains("Ad"))
        await { AdCache.instance.records.isNotEmpty() }
        playOut(awayAndBack(Duration.ofSeconds(2))!!)
        await { texts(content).contains("Ad") }
        val overlay = content.getChildAt(content.childCount - 1) as ViewGroup
        tap(overlay.getChildAt(1))
        assertFalse(texts(content).contains("Ad"))
    }
}
