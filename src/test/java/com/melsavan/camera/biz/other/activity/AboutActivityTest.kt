/*
 * Checks that the about screen's version label is "V" followed by the package's versionName. It
 * also checks that each agreement row opens the web screen under that row's title, loading a page
 * from the app's assets under agreement/. The loop covers both rows, and besides the title and URL
 * it reads the asset file itself.
 */
package com.melsavan.camera.biz.other.activity

import backend.LocalBackend
import backend.LocalBackend.open
import backend.LocalBackend.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The about screen shows the version and device id and opens the agreements the app ships. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @After
    fun closeScreens() = LocalBackend.closeAll()

    @Test
    fun showsTheVersionAndOpensBothAgreements() {
        val about = open(AboutActivity::class.java)
        assertEquals("V" + about.packageManager.getPackageInfo(about.packageName, 0).versionName, about.binding.tvVersion.text)
        for ((row, title, page) in listOf(
            Triple(about.binding.tvUserAgreement, "用户服务协议", "yhxy.html"),
            Triple(about.binding.tvPrivacyPolicy, "隐私政策", "ysxy.html"),
        )) {
            tap(row)
            val web = open(WebViewActivity::class.java, shadowOf(about).nextStartedActivity)
            assertEquals(title, web.binding.tvTitle.text)
            assertEquals("file:///android_asset/agreement/$page", shadowOf(web.binding.webView).lastLoadedUrl)
            // Reading the asset proves that the page exists in the build and contains its title,
            // not only that the URL was requested.
            assertTrue(web.assets.open("agreement/$page").readBytes().decodeToString().contains(title))
        }
    }
}
