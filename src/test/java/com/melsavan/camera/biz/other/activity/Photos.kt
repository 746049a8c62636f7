package com.melsavan.camera.biz.other.activity

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import coil.Coil
import coil.ImageLoaderFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.robolectric.RuntimeEnvironment

/** The image screens' tests: photos to hand over, loaded by the app's loader, and what the gallery got. */
internal object Photos {

    /** The app's own image loader, decoding on the main looper, so that idling it finishes a load. */
    fun loadOnTheMainLooper() = Coil.setImageLoader(
        (RuntimeEnvironment.getApplication() as ImageLoaderFactory).newImageLoader().newBuilder().dispatcher(Dispatchers.Main.immediate).build()
    )

    /** A PNG of one [color] at [file]. */
    fun write(file: File, color: Int, width: Int = 60, height: Int = 80): File = file.apply {
        parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The first image that the test wrote to the gallery. */
    fun firstInGallery(): Bitmap {
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        val bytes = RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
