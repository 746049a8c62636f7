package app.util

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Writes photos to the app's folders. */
object ImageFileUtils {

    /**
     * Writes [bitmap] as a PNG named [name] in [dir] (made if missing), replacing any file of that
     * name, and returns the file's absolute path. Throws IOException when the file can't be
     * written.
     */
    fun saveBitmap(bitmap: Bitmap, dir: File, name: String): String {
        if (!dir.isDirectory && !dir.mkdirs()) {
            throw IOException("can't make folder $dir")
        }
        val file = File(dir, name)
        FileOutputStream(file).use { out ->
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw IOException("can't encode $file")
            }
            out.flush()
        }
        return file.absolutePath
    }
}
