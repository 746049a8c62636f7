/*
 * Checks the application class Robolectric builds from the manifest, and the start-up it runs with
 * and without the agreement flag. startAgain resets TTAdSdk's ready flag and NpthConfigHolder's
 * fields. It then builds a second BaseApplication, attaches it to the existing application's base
 * context and calls onCreate, so a new process is run without restarting Robolectric. The consent
 * test stores is_agreement in PrefsStore before that start-up.
 */
package com.valsazo.http.base.tool.lib_hlyj_base

import android.content.Context
import android.os.Looper
import app.crash.NpthConfigHolder
import com.bytedance.sdk.openadsdk.TTAdSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import prefs.PrefsStore

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {
    @Test
    fun theManifestStartsTheApplicationAndItKeepsItsInstance() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(BaseApplication::class.java, app.javaClass)
        // The static accessor returns the instance Robolectric created from the manifest.
        assertSame(app, BaseApplication.getApplication())
        assertEquals("com.pelbezo.spsyxj", app.packageName)
    }

    @Test
    fun withoutTheAgreementTheAdSdkIsNotStarted() {
        val app = startAgain()
        // After the restart, the static instance is the new object, so onCreate or attach replaces
        // it.
        assertSame(app, BaseApplication.getApplication())
        assertSame(app, NpthConfigHolder.appContext)
        assertNotNull(NpthConfigHolder.configLoader)
        assertFalse(TTAdSdk.isSdkReady())
        assertFalse(TTAdSdk.isInitSuccess())
    }

    @Test
    fun afterTheAgreementTheAdSdkStartsWithTheApplication() {
        // As the agreement dialog keeps the user's consent.
        PrefsStore.getInstance().putBoolean("is_agreement", true)
        startAgain()
        assertTrue(TTAdSdk.isSdkReady())
        assertTrue(TTAdSdk.isInitSuccess())
        // Drains the main looper so anything queued during start-up has run before ShadowLog is
        // searched under the tag mira.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("mira").any { it.msg == "广告sdk加载成功" })
    }

    /**
     * A new process: nothing started yet, then a fresh application instance on the app's context
     * runs its start-up.
     */
    private fun startAgain(): BaseApplication {
        // Reflection puts TTAdSdk's static ready field back to false, so an SDK started by an
        // earlier test does not make these checks pass.
        ReflectionHelpers.setStaticField(TTAdSdk::class.java, "ready", false)
        NpthConfigHolder.appContext = null
        NpthConfigHolder.configLoader = null
        val app = BaseApplication()
        val base = RuntimeEnvironment.getApplication().baseContext
        // attach is not public, so it is called by reflection, with the base context, before
        // onCreate, in the order the framework uses.
        ReflectionHelpers.callInstanceMethod<Any>(app, "attach", ClassParameter.from(Context::class.java, base))
        app.onCreate()
        return app
    }
}
