package app.camera.main

import android.content.Intent
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.melsavan.camera.biz.MainActivity
import com.melsavan.camera.biz.other.activity.EditImageActivity

/**
 * Two answers to the main screen. From the album picker: the picked photo opens in the editor (a
 * content uri as image_uri, a file path as image_real_path). From the puzzle-style dialog: the
 * chosen style (1 to 4) sets how many photos the next collage takes.
 */
class MenuActionListener(private val activity: MainActivity) : OnResultCallbackListener<LocalMedia>,
    ModeChangeListener {

    override fun onResult(result: ArrayList<LocalMedia>) {
        val media = result.firstOrNull() ?: return
        val path = media.path ?: return
        val intent = Intent(activity, EditImageActivity::class.java)
        if (path.startsWith("content://")) {
            intent.putExtra("image_uri", path)
        } else {
            intent.putExtra("image_real_path", path)
        }
        activity.startActivity(intent)
    }

    override fun onCancel() {
    }

    override fun onModeChanged(mode: Int) {
        activity.puzzleStyle = mode
    }
}
