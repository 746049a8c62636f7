/*
 * Background task that writes the composed bitmap to the `MaskCacheImage` external folder, then
 * launches OpenEditCoroutine on the main thread with the saved file. A null bitmap throws at the
 * `!!` before anything is written.
 */
package app.camera.main

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import app.util.ImageFileUtils
import com.melsavan.camera.biz.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MaskImageSaver(
    private val bitmap: Bitmap?,
    private val activity: MainActivity,
    private val fileName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val image = bitmap!!
        val dir = activity.getExternalFilesDir("MaskCacheImage")!!
        val file = ImageFileUtils.saveBitmap(image, dir, fileName)
        activity.lifecycleScope.launch(Dispatchers.Main, block = OpenEditCoroutine(activity, file, null) as suspend CoroutineScope.() -> Unit)
    }
}
