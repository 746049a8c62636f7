package mainpage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.melsavan.camera.biz.MainActivity

/**
 * When the mode selector has slid to [mode], marks that mode's tab (0 video, 1 photo, 2 puzzle) as
 * selected and the other two as not.
 */
class ModeAnimatorListener(private val activity: MainActivity, private val mode: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.switchCameraButton.isSelected = mode == 0
        activity.binding.filterTab.isSelected = mode == 1
        activity.binding.beautyTab.isSelected = mode == 2
    }
}
