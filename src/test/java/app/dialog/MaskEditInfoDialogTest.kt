/*
 * Opens the watermark editor for type 5 and checks it through its list and its preview. A text row
 * opens an AlertDialog whose input reaches both the info cache and the previewed MaskView. The
 * shooting-time row opens a PickerDialog whose choice fills both time rows and the preview's
 * clock. A VIP row gives only a toast. MaskViewFactory and PrefsStore are shared across the
 * process, so open resets caches, date style and time override before each test, and clear resets
 * the override afterwards.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.mask.MaskViewFactory
import com.melsavan.camera.biz.other.activity.row
import com.pelbezo.spsyxj.R
import events.collect.MaskView
import events.collect.PersonMaskView
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PrefsStore

/** The watermark editor as the camera screen opens it: its fields, a text edit, the time picker and a VIP field. */
@RunWith(RobolectricTestRunner::class)
class MaskEditInfoDialogTest {
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private lateinit var dialog: MaskEditInfoDialog
    private lateinit var list: RecyclerView
    private lateinit var shown: android.app.Dialog

    @Before
    fun open() {
        MaskViewFactory.getInfoCache().clear()
        MaskViewFactory.getCustomMaskInfos().clear()
        MaskViewFactory.dateStyle = ""
        MaskViewFactory.shootTimeOverride = 0L
        // Takeout delivery, style 0: the courier field is shown, the delivery man's is not.
        PrefsStore.getInstance().selectedType = 5
        PrefsStore.getInstance().selectedId = 0
        dialog = MaskEditInfoDialog(host)
        dialog.show(5, 0)
        // The editor is found as the latest dialog Robolectric recorded, so no other dialog may be
        // shown between show and this lookup.
        shown = ShadowDialog.getLatestDialog()
        list = shown.findViewById(R.id.recycler_view)
        // Runs posted work so the list holds its rows before any test reads them.
        idle()
    }

    @After
    fun clear() {
        shown.dismiss()
        MaskViewFactory.shootTimeOverride = 0L
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The preview is the first child of the edit_mask_fl frame. The cast fails the test if
     * anything other than a MaskView is there.
     */
    private fun preview(): MaskView = shown.findViewById<ViewGroup>(R.id.edit_mask_fl).getChildAt(0) as MaskView

    /**
     * Reads one view per adapter position through the imported row helper, in adapter order.
     */
    private fun rows(): List<View> = (0 until list.adapter!!.itemCount).map { row(list, it) }

    private fun titles() = rows().map { it.findViewById<TextView>(R.id.mask_info_title).text.toString() }

    /**
     * first throws when no row has that title, which fails the test.
     */
    private fun row(title: String): View = rows().first { it.findViewById<TextView>(R.id.mask_info_title).text == title }

    /**
     * Searches depth-first and returns the first EditText it meets, so the test need not know the
     * edit dialog's layout.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    private fun content(title: String) = row(title).findViewById<TextView>(R.id.mask_info_content).text.toString()

    @Test
    fun theListHoldsTheFieldsOfTheStyleAndAnEditReachesTheMask() {
        assertEquals(listOf("拍摄时间", "修改时间", "地点", "外卖员"), titles())
        row("外卖员").performClick()
        val edit = ShadowDialog.getLatestDialog() as AlertDialog
        // When no EditText is found, the dialog's class name in the error shows which dialog
        // opened instead.
        val input = editText(edit.window!!.decorView) ?: throw AssertionError(edit.javaClass.name)
        input.setText("Zhang")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals("Zhang", content("外卖员"))
        assertEquals("Zhang", (preview() as PersonMaskView).personView!!.text.toString())

        // Opened again on style 1, the delivery man's field takes the courier's place; what was typed stays.
        dialog.show(5, 1)
        idle()
        assertEquals(listOf("拍摄时间", "修改时间", "地点", "配送员"), titles())
        // This is read from the type 5 cache entry rather than from the list, because the style 1
        // list has no 外卖员 row.
        assertEquals("Zhang", MaskViewFactory.getInfoCache()[5]!!.first { it.title == "外卖员" }.content)
    }

    @Test
    fun aPickedTimeBecomesBothTimeFieldsAndTheMasksTime() {
        // The picker starts at the shooting time in force, today at noon; the wheels go to the first hour and the last minute.
        val day = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0) }
        MaskViewFactory.shootTimeOverride = day.timeInMillis
        row("拍摄时间").performClick()
        val picker = ShadowDialog.getLatestDialog() as PickerDialog
        idle()
        picker.findViewById<RecyclerView>(R.id.picker_hours).smoothScrollToPosition(0)
        picker.findViewById<RecyclerView>(R.id.picker_minutes).smoothScrollToPosition(61)
        // smoothScrollToPosition animates, so five seconds of looper time let both wheels settle
        // and the picker refresh its time text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // apply mutates day itself, so day now also holds 00:59. This one instant is formatted
        // three ways below.
        val picked = day.apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 59) }.time
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm").format(picked), picker.findViewById<TextView>(R.id.picker_time).text.toString())
        picker.findViewById<TextView>(R.id.picker_confirm).performClick()
        idle()

        assertFalse(picker.isShowing)
        // The 拍摄时间 row shows the date only, the 修改时间 row shows date and time, and the preview
        // shows only hours and minutes.
        assertEquals(SimpleDateFormat("yyyy/MM/dd").format(picked), content("拍摄时间"))
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm").format(picked), content("修改时间"))
        assertEquals("00:59", preview().time!!.text.toString())
    }

    @Test
    fun aVipFieldIsRefusedToAUserWhoIsNotVip() {
        val info = MaskViewFactory.getInfoCache()[5]!!.first { it.title == "修改时间" }
        // This is checked first so that a failure points at the field's VIP flag rather than at
        // the missing toast.
        assertTrue(info.vip)
        val before = ShadowDialog.getLatestDialog()
        row("修改时间").performClick()
        idle()

        assertEquals("开通会员后可编辑修改时间", ShadowToast.getTextOfLatestToast())
        // The latest dialog is still the one seen before the click, which proves the tap opened no
        // editor.
        assertTrue(before === ShadowDialog.getLatestDialog())
    }
}
