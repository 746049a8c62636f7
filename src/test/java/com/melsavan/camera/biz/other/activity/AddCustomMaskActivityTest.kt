/*
 * Tests adding named watermark entries on the custom-mask screen and choosing an industry template
 * from it. Entries go into MaskViewFactory's shared custom list. customLines builds a real mask
 * view for a type and style and reads the visible lines of its custom container, so the test
 * checks what a watermark would draw. MaskViewFactory holds these caches outside any screen, so
 * they are cleared before each test.
 */
package com.melsavan.camera.biz.other.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog.MaskEditInfoDialog
import app.ui.mask.MaskViewFactory
import backend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PrefsStore

/** Custom watermark entries and the industry template, from the custom-mask screen. */
@RunWith(RobolectricTestRunner::class)
class AddCustomMaskActivityTest {
    /**
     * The field is created with the test instance, so the screen is already open when clear runs
     * before each test body.
     */
    private val activity = LocalBackend.open(AddCustomMaskActivity::class.java)

    @After
    fun close() = LocalBackend.closeAll()

    @Before
    fun clear() {
        MaskViewFactory.getInfoCache().clear()
        MaskViewFactory.getCustomMaskInfos().clear()
    }

    private fun add(title: String, content: String) {
        activity.binding.etTitle.setText(title)
        activity.binding.etContent.setText(content)
        LocalBackend.tap(activity.binding.tvAdd)
    }

    /**
     * Only visible children count, because the container can hold rows that are hidden.
     */
    private fun customLines(type: Int, style: Int): List<String> {
        MaskViewFactory.initMaskInfos(type, style)
        val container = MaskViewFactory.createMaskView(activity, type, style).customMaskContainer!!
        return (0 until container.childCount).map { container.getChildAt(it) as TextView }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    @Test
    fun anAddedEntryIsKeptAndShownOnEveryMask() {
        // The watermark editor, open on the camera screen, lists the new entry too.
        val editor = MaskEditInfoDialog(activity)
        // The dialog is shown for type 1 and style 2, and the looper is drained so its list is
        // built before entries are added.
        editor.show(1, 2)
        shadowOf(Looper.getMainLooper()).idle()
        add("项目", "Bridge")
        add("项目", "Tunnel")
        // The open editor's list reflects the additions without being reopened.
        assertEquals(5, editor.getAdapter().itemCount)
        ShadowDialog.getLatestDialog().dismiss()

        assertEquals("已添加到水印", ShadowToast.getTextOfLatestToast())
        assertEquals("", activity.binding.etTitle.text.toString())
        // Each line reads title:content. Only Tunnel remains after two adds under the same title,
        // and the same line appears for type 1 style 2 and for type 9 style 0.
        assertEquals(listOf("项目:Tunnel"), customLines(1, 2))
        assertEquals(listOf("项目:Tunnel"), customLines(9, 0))
    }

    @Test
    fun anEntryWithoutANameIsRefused() {
        add("", "Bridge")

        assertEquals("请输入名称和内容", ShadowToast.getTextOfLatestToast())
        assertTrue(MaskViewFactory.getCustomMaskInfos().isEmpty())
        // A refused entry keeps what was typed.
        assertEquals("Bridge", activity.binding.etContent.text.toString())
    }

    @Test
    fun theChosenIndustryBecomesTheWatermark() {
        LocalBackend.tap(activity.binding.layoutChooseMask)
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChooseMaskStyleActivity::class.java.name, asked.intent.component!!.className)

        // The reply carries type 9 and category 0, which end up as the selected type and id and
        // load the info cache for type 9.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("type", 9).putExtra("category", 0))

        assertEquals(9, PrefsStore.getInstance().selectedType)
        assertEquals(0, PrefsStore.getInstance().selectedId)
        assertNotNull(MaskViewFactory.getInfoCache()[9])
    }
}
