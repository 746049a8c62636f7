package com.valsazo.http.base.tool.lib_hlyj_base

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {
    @Test
    fun theManifestStartsTheApplicationAndItKeepsItsInstance() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(BaseApplication::class.java, app.javaClass)
        assertSame(app, BaseApplication.getApplication())
        assertEquals("com.pelbezo.spsyxj", app.packageName)
    }
}
