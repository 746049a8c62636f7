/*
 * Supplies bitmaps to the native image library by reading named files from the app's assets, and
 * recycles each bitmap once the library reports it loaded.
 */
package app.camera.main

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.melsavan.camera.biz.MainActivity
import java.io.IOException
import java.io.InputStream
import org.wysaid.nativePort.CGENativeLibrary

class AssetImageLoader(private val activity: MainActivity) : CGENativeLibrary.LoadImageCallback {
    /**
     * Returns null when the asset can't be opened; a null name throws NullPointerException at the
     * `!!` instead of being logged.
     */
    override fun loadImage(name: String?, arg: Any?): Bitmap? {
        val am = activity.assets
        val `is`: InputStream = try {
            am.open(name!!)
        } catch (e: IOException) {
            Log.e("libCGE_java", "Can not open file $name")
            return null
        }

        // `use` closes the stream after decoding, also when decoding throws.
        return `is`.use { BitmapFactory.decodeStream(it) }
    }

    override fun loadImageOK(bmp: Bitmap?, arg: Any?) {
        // The bitmap's pixels are freed here, so it must not be drawn or read afterwards.
        bmp?.recycle()
    }
}
