package widget

import android.view.MotionEvent
import android.view.View

/**
 * Lets the finger move a [TopTipPopup] bar up: the bar follows an upward drag; let go past the
 * touch slop and it slides away, otherwise it returns to its place and its timer starts again.
 */
class TipTouchListener(private val popup: TopTipPopup) : View.OnTouchListener {

    private var downY = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                popup.hold()
            }
            MotionEvent.ACTION_MOVE -> {
                view.translationY = (event.rawY - downY).coerceAtMost(0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (downY - event.rawY > popup.touchSlop) {
                    popup.dismiss()
                } else {
                    popup.show()
                }
            }
        }
        return true
    }
}
