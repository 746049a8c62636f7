package widget

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout

/**
 * A tip bar that slides down from the top of the window, just below the status bar, over the
 * activity's content, and slides back up by itself after [SHOW_MS] (or when swiped up, see
 * [TipTouchListener]). The caller fills in the window's decor view, the bar's [contentView] and
 * the measures before the first [show].
 */
class TopTipPopup {

    var interpolator: Interpolator = DecelerateInterpolator()
    var handler: Handler = Handler(Looper.getMainLooper())
    lateinit var decorView: FrameLayout
    /** How far a finger must move up before the bar follows it away. */
    var touchSlop: Int = 0
    var statusBarHeight: Int = 0
    lateinit var contentView: View

    private val hideTask = Runnable { dismiss() }

    /** Whether the bar is in the window (showing or sliding). */
    private val isShowing: Boolean
        get() = ::contentView.isInitialized && contentView.parent != null

    /** Slides the bar in (or back to its place, if it is showing) and restarts its timer. */
    fun show() {
        val view = contentView
        handler.removeCallbacks(hideTask)
        // Cancelling a slide-out runs its end action, which takes the bar out of the window.
        view.animate().cancel()
        if (view.parent == null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP
            )
            params.topMargin = statusBarHeight
            decorView.addView(view, params)
            view.translationY = -hiddenOffset(view)
        }
        view.animate().translationY(0f).setInterpolator(interpolator).setDuration(ANIM_MS).start()
        handler.postDelayed(hideTask, SHOW_MS)
    }

    /** Stops the timer: the bar stays until [show] or [dismiss]. */
    fun hold() {
        handler.removeCallbacks(hideTask)
    }

    /** Slides the bar up and out of the window. */
    fun dismiss() {
        handler.removeCallbacks(hideTask)
        if (!isShowing) return
        val view = contentView
        view.animate().cancel()
        view.animate().translationY(-hiddenOffset(view)).setInterpolator(interpolator).setDuration(ANIM_MS)
            .withEndAction { (view.parent as? ViewGroup)?.removeView(view) }
            .start()
    }

    /** How far up the bar must move to be out of sight. */
    private fun hiddenOffset(view: View): Float {
        var height = view.height
        if (height == 0) {
            val width = if (decorView.width > 0) decorView.width else view.resources.displayMetrics.widthPixels
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            height = view.measuredHeight
        }
        return (height + statusBarHeight).toFloat()
    }

    companion object {
        const val SHOW_MS = 3000L
        const val ANIM_MS = 300L
    }
}
