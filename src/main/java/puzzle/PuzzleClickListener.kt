/*
 * Handles the collage screen's back and save clicks; any kind other than 0 saves the visible
 * collage to the gallery.
 */
package puzzle

import android.view.View
import app.util.ViewBitmapUtils
import com.melsavan.camera.biz.other.activity.PuzzleActivity
import storage.BitmapSaver
import util.ToastUtils

/**
 * The collage screen's buttons; [kind] says which: 0 back, 1 save the collage, as it is shown, to
 * the gallery.
 */
class PuzzleClickListener(private val activity: PuzzleActivity, private val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> activity.finish()
            else -> save()
        }
    }

    private fun save() {
        val binding = activity.binding
        // The shown collage is the first visible one of the four style layouts, or null when none
        // is.
        val collage = listOf(binding.puzzleStyle1, binding.puzzleStyle2, binding.puzzleStyle3, binding.puzzleStyle4).firstOrNull { it.visibility == View.VISIBLE }
        if (activity.pages.isEmpty() || collage == null) {
            ToastUtils.showToast("没有可保存的照片")
            return
        }
        // The millisecond time keeps file names apart between saves; a null uri means BitmapSaver
        // could not write the image.
        val uri = BitmapSaver.saveToGallery(
            ViewBitmapUtils.captureView(collage), activity, "puzzle_${System.currentTimeMillis()}.png"
        )
        ToastUtils.showToast(if (uri != null) "已保存到相册" else "保存失败")
    }
}
