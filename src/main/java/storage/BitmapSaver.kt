/*
 * Saves a bitmap into MediaStore's Pictures collection. A row is inserted, the PNG is streamed
 * into it, and a failed write deletes the row again so no empty entry stays behind.
 */
package storage

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException

/** Puts photos into the device's gallery. */
object BitmapSaver {

    /**
     * Writes [bitmap] as a PNG named [name] into the gallery's Pictures folder and returns its
     * gallery uri, or null when it could not be written.
     */
    @JvmStatic
    fun saveToGallery(bitmap: Bitmap, context: Context, name: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val resolver = context.contentResolver
        // From Android 10 MediaStore places the file by relative path. Older versions need an
        // absolute path in DATA, in a folder that has to exist first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        } else {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (!dir.isDirectory && !dir.mkdirs()) return null
            values.put(MediaStore.Images.Media.DATA, File(dir, name).absolutePath)
        }
        // A null insert means the provider refused the row, so there is nothing to clean up yet.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            val written = resolver.openOutputStream(uri)?.use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            } ?: false
            // A false from compress, or a null stream, means no image data was written.
            if (written) uri else {
                resolver.delete(uri, null, null)
                null
            }
        } catch (e: IOException) {
            resolver.delete(uri, null, null)
            null
        }
    }
}
