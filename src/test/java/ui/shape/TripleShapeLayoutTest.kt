/*
 * Steps a TripleShapeLayout through update values and reads each of its three ShapeView
 * backgrounds as a GradientDrawable fill colour. update(2) leaves the first two marks white and
 * the third transparent. Going to 3 and then back to 1 leaves the third white and clears only the
 * second. update(0) clears the first.
 */
package ui.shape

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.hjq.shape.view.ShapeView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TripleShapeLayoutTest {
    /**
     * Reads defaultColor from the drawable's colour list; a background that is not a
     * GradientDrawable, or has no colour list, throws here.
     */
    private fun ShapeView.fill() = (background as GradientDrawable).color!!.defaultColor

    @Test
    fun aStepFillsTheMarksUpToItAndClearsTheNextOne() {
        val layout = TripleShapeLayout(RuntimeEnvironment.getApplication())
        layout.update(2)
        assertEquals(listOf(Color.WHITE, Color.WHITE, Color.TRANSPARENT),
            listOf(layout.firstShape.fill(), layout.secondShape.fill(), layout.thirdShape.fill()))
        // Called only to reach the state before stepping back; its own result is not checked.
        layout.update(3)
        layout.update(1)
        // Going back clears only the mark right after the step, as the indicator does.
        assertEquals(listOf(Color.WHITE, Color.TRANSPARENT, Color.WHITE),
            listOf(layout.firstShape.fill(), layout.secondShape.fill(), layout.thirdShape.fill()))
        // Step 0 clears the first mark; the other two are not checked.
        layout.update(0)
        assertEquals(Color.TRANSPARENT, layout.firstShape.fill())
    }
}
