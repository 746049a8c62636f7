/*
 * Background task that writes whatever bitmap the shared Ref holds into the `noMaskImage` external
 * folder under the given name. The Ref is only read when the task runs, so its element must be set
 * by then.
 */
package app.camera.main

import android.graphics.Bitmap
import app.util.ImageFileUtils
import com.melsavan.camera.biz.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class CroppedImageSaver(
    private val bitmapRef: Ref.ObjectRef<Bitmap>,
    private val activity: MainActivity,
    private val fileName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = bitmapRef.element as Bitmap
        val dir = activity.getExternalFilesDir("noMaskImage")!!
        ImageFileUtils.saveBitmap(bitmap, dir, fileName)
    }
}
