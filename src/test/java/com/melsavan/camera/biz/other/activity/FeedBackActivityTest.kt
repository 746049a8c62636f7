/*
 * Checks the feedback screen against the local backend. Blank text is refused with a toast and the
 * counter caps input at 500. A real text reaches the server's feedback list and closes the screen.
 */
package com.melsavan.camera.biz.other.activity

import backend.LocalBackend
import backend.LocalBackend.await
import backend.LocalBackend.open
import backend.LocalBackend.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The feedback screen: the counter, the 500-character cap, an empty text refused, a text sent. */
@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {
    private val server = LocalBackend.server

    @After
    fun closeScreens() = LocalBackend.closeAll()

    @Test
    fun sendFeedbackButNotAnEmptyOne() {
        val screen = open(FeedBackActivity::class.java)
        // Counted first so the final check holds however many entries earlier tests left on the
        // shared server.
        val sent = server.feedback.size
        screen.binding.etContent.setText("   ")
        tap(screen.binding.btnSubmit)
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())

        // 501 characters are cut to 500 with a toast, and the counter then reads 500/500.
        screen.binding.etContent.setText("x".repeat(501))
        assertEquals("最多输入500字", ShadowToast.getTextOfLatestToast())
        assertEquals("500/500", screen.binding.countText.text.toString())
        screen.binding.etContent.setText("水印字太小")
        assertEquals("5/500", screen.binding.countText.text.toString())
        tap(screen.binding.btnSubmit)
        // Submission is asynchronous, so the test waits for the screen to finish before reading
        // the toast and the server.
        await { screen.isFinishing }
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertEquals(sent + 1, server.feedback.size)
        assertEquals("水印字太小", server.feedback.last().get("suggestInfo").asString)
    }
}
