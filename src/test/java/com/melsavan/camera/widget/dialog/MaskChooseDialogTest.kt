/*
 * Shows a MaskChooseDialog on a Robolectric activity, clicks its views and checks what each choice
 * writes to shared state and shows in the preview. Before each test, the MaskViewFactory caches
 * are emptied, the date style is cleared, a fixed shoot time is set and the PrefsStore selection
 * is zeroed, so no result depends on an earlier test. The After method puts the shoot-time
 * override and date style back. After each click the main looper is drained, so work queued on the
 * main thread runs before the asserts.
 */
package com.melsavan.camera.widget.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.mask.MaskViewFactory
import com.melsavan.camera.biz.other.activity.AddCustomMaskActivity
import com.melsavan.camera.biz.other.activity.row
import com.melsavan.camera.biz.other.adapter.MaskTypeAdapter
import com.melsavan.camera.biz.other.fragment.MaskPageFragment
import com.pelbezo.spsyxj.R
import events.collect.MaskView
import java.text.SimpleDateFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefsStore

/** The watermark chooser as the camera screen shows it: a thumbnail, a date format and the custom entry. */
@RunWith(RobolectricTestRunner::class)
class MaskChooseDialogTest {
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Fixed shoot time in epoch milliseconds, so the date-format test can compare the preview's
     * date text with the same instant formatted locally.
     */
    private val shot = 1_700_000_000_000L
    private val chooser = MaskChooseDialog()

    @Before
    fun show() {
        // These caches sit in MaskViewFactory, not in the dialog, so they outlive a single test
        // unless cleared here.
        MaskViewFactory.getInfoCache().clear()
        MaskViewFactory.getCustomMaskInfos().clear()
        MaskViewFactory.dateStyle = ""
        MaskViewFactory.shootTimeOverride = shot
        PrefsStore.getInstance().selectedType = 0
        PrefsStore.getInstance().selectedId = 0
        // Shown through the host's fragment manager, then the looper is drained so the dialog's
        // view and pages exist before any test reads them.
        chooser.show(host.supportFragmentManager, "mask")
        idle()
    }

    @After
    fun clear() {
        MaskViewFactory.shootTimeOverride = 0L
        MaskViewFactory.dateStyle = ""
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Picks the resumed page among the dialog's child fragments; first throws
     * NoSuchElementException if none is resumed.
     */
    private fun page(): MaskPageFragment = chooser.childFragmentManager.fragments.filterIsInstance<MaskPageFragment>().first { it.isResumed }

    /**
     * Calls row for the position before looking up its holder; the cast fails if no holder is
     * bound at that position afterwards.
     */
    private fun thumbnail(position: Int): MaskTypeAdapter.MaskTypeHolder =
        page().binding.recyclerView.let { row(it, position); it.findViewHolderForAdapterPosition(position) as MaskTypeAdapter.MaskTypeHolder }

    /**
     * The preview is read as the first child of the mask container; the tap test also expects
     * exactly one child after a change.
     */
    private fun preview(): MaskView = chooser.maskContainer!!.getChildAt(0) as MaskView

    @Test
    fun aTappedThumbnailIsStoredMarkedAndPreviewed() {
        // Before any tap, the preview built from the zeroed selection has no location view.
        assertNull(preview().location)
        // The first category's eleventh thumbnail: date and time, style 3 (type 1, id 2).
        thumbnail(10).binding.rootLayout.performClick()
        idle()

        assertEquals(1, PrefsStore.getInstance().selectedType)
        assertEquals(2, PrefsStore.getInstance().selectedId)
        assertEquals(1, chooser.maskContainer!!.childCount)
        assertNotNull(preview().location)
        assertEquals(View.VISIBLE, thumbnail(10).binding.selectedMark.visibility)
        assertEquals(View.GONE, thumbnail(0).binding.selectedMark.visibility)
        // The tapped thumbnail's type, 1, is now present in the info cache.
        assertNotNull(MaskViewFactory.getInfoCache()[1])
    }

    @Test
    fun aDateFormatIsCheckedAndTheMaskFollowsIt() {
        val formats = chooser.requireView().findViewById<RecyclerView>(R.id.date_style_list)
        // Row 4 of the date-format list; the test expects it to set the pattern EEEE HH:mm.
        row(formats, 4).performClick()
        idle()

        assertEquals("EEEE HH:mm", MaskViewFactory.dateStyle)
        // SimpleDateFormat here uses the JVM's default locale and time zone, so the preview's text
        // matches only if the dialog formats with the same defaults.
        assertEquals(SimpleDateFormat("EEEE HH:mm").format(shot), preview().date!!.text.toString())
        // All seven rows are read; exactly one check, at the clicked row 4, may be visible.
        val checks = (0 until 7).map { row(formats, it).findViewById<View>(R.id.iv_check_date).visibility }
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE), checks)
    }

    @Test
    fun theCustomEntryOpensTheCustomMaskScreen() {
        chooser.requireView().findViewById<View>(R.id.mask_choose_custom).performClick()
        // Robolectric records the started intent instead of launching the activity, and
        // nextStartedActivity returns it for the component check.
        assertEquals(AddCustomMaskActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
