/*
 * Saves a mask bitmap, then opens editing for the saved file on the main dispatcher through the
 * activity's lifecycle scope.
 */
package app.camera.main

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import app.util.ImageFileUtils
import com.melsavan.camera.biz.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 把遮罩图片存进 MaskCacheImage 目录，再到主线程处理保存后的路径。
 */
class SaveMaskImageCoroutine(
    private val bitmap: Bitmap?,
    private val activity: MainActivity,
    private val fileName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null bitmap or missing external files directory throws here, so nothing gets launched.
        val path: String = ImageFileUtils.saveBitmap(bitmap!!, activity.getExternalFilesDir("MaskCacheImage")!!, fileName)
        // Tied to the activity's lifecycle, so the edit step is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch(
            Dispatchers.Main,
            block = OpenEditCoroutine(
                activity,
                path, null
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
