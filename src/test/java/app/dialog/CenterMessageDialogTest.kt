/*
 * Shows a CenterMessageDialog on a Robolectric activity with a title, a message and the result
 * string camera. It checks the views and both buttons: confirm hands that string to the listener
 * and closes, while cancel closes without calling it. JUnit makes a new instance for each test, so
 * host and results start fresh every time.
 */
package app.dialog

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelbezo.spsyxj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CenterMessageDialogTest {

    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val results = ArrayList<String?>()

    private fun showDialog(): CenterMessageDialog {
        // The second and third arguments become the cancel and confirm labels, as
        // showsTheMessageUnderTheTitle asserts.
        val dialog = CenterMessageDialog(host, "", "取消", "去开启", "")
        dialog.listener = object : DialogResultListener {
            override fun onConfirm(result: String?) {
                results.add(result)
            }
        }
        // The third argument is the string that onConfirm later receives.
        dialog.show("权限", "需要相机权限", "camera")
        return dialog
    }

    @Test
    fun showsTheMessageUnderTheTitle() {
        val dialog = showDialog()

        val content = dialog.dialog.contentLayout.value as ViewGroup
        // The message view has to sit at index 1 of the content layout, directly after whatever
        // holds index 0.
        assertSame(dialog.messageView, content.getChildAt(1))
        assertEquals("需要相机权限", dialog.messageView!!.text.toString())
        assertEquals("权限", (dialog.dialog.titleView.value as TextView).text.toString())
        assertEquals("去开启", (dialog.dialog.confirmButton.value as TextView).text.toString())
        assertEquals("取消", (dialog.dialog.cancelButton.value as TextView).text.toString())
        assertTrue(dialog.dialog.isShowing)
    }

    @Test
    fun confirmClosesAndHandsTheResultToTheListener() {
        val dialog = showDialog()

        dialog.dialog.findViewById<TextView>(R.id.dialog_confirm).performClick()
        // Idling the main looper runs anything the click posted, so the listener call and the
        // dismissal have happened before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf<String?>("camera"), results)
        assertFalse(dialog.dialog.isShowing)
    }

    @Test
    fun cancelClosesWithoutConfirming() {
        val dialog = showDialog()

        dialog.dialog.findViewById<TextView>(R.id.dialog_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(results.isEmpty())
        assertFalse(dialog.dialog.isShowing)
    }
}
