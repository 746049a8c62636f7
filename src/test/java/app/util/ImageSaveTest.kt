package app.util

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A photo stamped with the watermark layer is saved as a PNG that reads back the same. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageSaveTest {

    @Test
    fun stampedPhotoIsSavedAndReadsBack() {
        val context = RuntimeEnvironment.getApplication()
        val photo = android.graphics.Bitmap.createBitmap(40, 60, android.graphics.Bitmap.Config.ARGB_8888)
        photo.eraseColor(Color.BLUE)
        // The watermark layer: a red strip half as tall as it is wide.
        val layer = FrameLayout(context).apply { setBackgroundColor(Color.RED) }
        layer.measure(
            View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY)
        )
        layer.layout(0, 0, 20, 10)
        val overlay = ViewBitmapUtils.captureView(layer)

        val stamped = BitmapComposer.compose(photo, overlay)!!
        val dir = File(context.getExternalFilesDir(null), "noMaskImage")
        val path = ImageFileUtils.saveBitmap(stamped, dir, "today_mask_1.png")

        // Read through the bytes: decodeFile needs java.io opened to Robolectric on this JDK.
        val bytes = File(path).readBytes()
        val back = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(File(dir, "today_mask_1.png").absolutePath, path)
        assertEquals(40, back.width)
        assertEquals(60, back.height)
        // The strip is scaled to the photo's width (40 x 20) and lies on its bottom edge.
        assertEquals(Color.BLUE, back.getPixel(20, 30))
        assertEquals(Color.RED, back.getPixel(20, 50))
        assertEquals(Color.BLUE, back.getPixel(20, 38))
    }
}
