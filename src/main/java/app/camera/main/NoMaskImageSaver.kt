/*
 * Background task that writes the photo, unchanged, to the `noMaskImage` external folder under the
 * given name. Nothing is launched or returned afterwards.
 */
package app.camera.main

import android.graphics.Bitmap
import app.util.ImageFileUtils
import com.melsavan.camera.biz.MainActivity
import kotlinx.coroutines.CoroutineScope

class NoMaskImageSaver(
    private val bitmap: Bitmap,
    private val activity: MainActivity,
    private val fileName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dir = activity.getExternalFilesDir("noMaskImage")!!
        ImageFileUtils.saveBitmap(bitmap, dir, fileName)
    }
}
