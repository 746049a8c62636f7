/*
 * Checks ModeSelectDialog on a Robolectric activity. Tapping option N reports N to the
 * ModeChangeListener exactly once, stores it in mode, leaves only that option selected and closes
 * the dialog. The back view closes it without reporting anything, and option 1 starts out
 * selected.
 */
package app.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.camera.main.ModeChangeListener
import com.pelbezo.spsyxj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ModeSelectDialogTest {

    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun eachOptionTellsTheListenerItsModeAndCloses() {
        // A new dialog and list for each mode keep one pass's selection and listener calls out of
        // the next pass.
        for (mode in 1..4) {
            val chosen = ArrayList<Int>()
            val dialog = ModeSelectDialog(host)
            dialog.modeListener = ModeChangeListener { chosen.add(it) }
            dialog.dialog.show()
            val options = listOf(dialog.option1, dialog.option2, dialog.option3, dialog.option4)

            options[mode - 1]!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

            assertEquals(listOf(mode), chosen)
            assertEquals(mode, dialog.mode)
            // Only the tapped option may be selected; for mode 3 that is option3 at index 2, and
            // the other three must be unselected.
            options.forEachIndexed { index, option -> assertEquals(index + 1 == mode, option!!.isSelected) }
            assertFalse(dialog.dialog.isShowing)
        }
    }

    @Test
    fun backClosesWithoutAChoice() {
        val chosen = ArrayList<Int>()
        val dialog = ModeSelectDialog(host)
        dialog.modeListener = ModeChangeListener { chosen.add(it) }
        dialog.dialog.show()
        // Option 1 is selected on a fresh dialog, so going back is checked against that default.
        assertTrue(dialog.option1!!.isSelected)

        dialog.dialog.findViewById<android.view.View>(R.id.mode_select_back).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(chosen.isEmpty())
        assertFalse(dialog.dialog.isShowing)
    }
}
