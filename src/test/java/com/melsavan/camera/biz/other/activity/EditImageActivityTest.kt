/*
 * Drives the image editor under Robolectric with native graphics, so bitmaps hold real pixels.
 * Each test opens the screen through LocalBackend with an intent that carries a photo path under
 * one of two extras, or none. It then idles the main looper so the image loader set up in setUp
 * finishes. Finally it checks what the screen shows, what Back deletes and what Save writes to the
 * gallery. The photos are single-colour PNGs from Photos.write, so a green pixel proves which
 * image was displayed or saved.
 */
package com.melsavan.camera.biz.other.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import backend.LocalBackend
import backend.LocalBackend.tap
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import prefs.PrefsStore
import sticker.StickerView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditImageActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test so that idling the main looper completes image loads instead of
     * leaving them on a background dispatcher.
     */
    @Before
    fun setUp() = Photos.loadOnTheMainLooper()

    @After
    fun close() = LocalBackend.closeAll()

    /**
     * Advances the main looper by one second of virtual time, running the posted and delayed work
     * that falls within it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Defaults to the cache directory; the Back test passes another directory to place a
     * same-named copy elsewhere.
     */
    private fun photo(name: String, dir: File = app.cacheDir) = Photos.write(File(dir, name), Color.GREEN)

    /**
     * With no key the intent carries no photo, which is the case the gallery-picker test needs;
     * the idle after opening lets a passed photo load before assertions read the view.
     */
    private fun open(key: String? = null, path: String = ""): EditImageActivity {
        val intent = Intent(app, EditImageActivity::class.java).apply { if (key != null) putExtra(key, path) }
        return LocalBackend.open(EditImageActivity::class.java, intent).also { idle() }
    }

    /** A tap on the corner of the current sticker where the icon at [corner] sits, dragged by [dx]. */
    private fun StickerView.tapIcon(corner: Int, dx: Float = 0f) {
        val s = currentSticker!!
        // Corners in sticker coordinates indexed 0 top-left, 1 top-right, 2 bottom-left, 3
        // bottom-right; mapPoints moves the chosen one into view coordinates through the sticker's
        // current matrix, so the tap still lands on the icon after scaling or flipping.
        val xs = floatArrayOf(0f, s.width.toFloat(), 0f, s.width.toFloat())
        val ys = floatArrayOf(0f, 0f, s.height.toFloat(), s.height.toFloat())
        val p = floatArrayOf(xs[corner], ys[corner]).also { s.matrix.mapPoints(it) }
        val t = SystemClock.uptimeMillis()
        // A down, move and up sequence 10 ms apart; with dx 0 it is a plain tap, otherwise the
        // move drags the icon horizontally by dx.
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, p[0] + dx, p[1], 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, p[0] + dx, p[1], 0))
    }

    @Test
    fun editsThePhotoWithItsWatermarkAndSavesItToTheGallery() {
        // The watermark chosen beforehand in the prefs, which the screen must read back as its
        // mask type and index.
        PrefsStore.getInstance().selectedType = 1
        PrefsStore.getInstance().selectedId = 1
        val activity = open("saved_image_path", photo("shot.png").path)
        val stickers = activity.binding.stickerView

        // The photo handed over is shown, and the chosen watermark rides on it as a sticker.
        assertEquals(Color.GREEN, (activity.binding.ivImage.drawable as BitmapDrawable).bitmap.getPixel(5, 5))
        assertEquals(1 to 1, activity.maskType to activity.maskIndex)
        assertEquals(1, stickers.stickerCount)
        val sticker = stickers.currentSticker!!

        // Its icons: zoom (dragged outwards), flip, delete.
        val before = sticker.matrix.mapRadius(1f)
        // Dragging the top-right icon 40px outwards must grow the scale, measured as the length
        // that a unit radius maps to.
        stickers.tapIcon(1, dx = 40f)
        assertTrue(sticker.matrix.mapRadius(1f) > before)
        stickers.tapIcon(3)
        assertTrue(sticker.isFlipped)
        stickers.tapIcon(0)
        assertEquals(0, stickers.stickerCount)
        // After the delete, reset puts a watermark back, and that watermark is not flipped.
        tap(activity.binding.btnReset)
        assertEquals(1, stickers.stickerCount)
        assertFalse(stickers.currentSticker!!.isFlipped)

        // Saved as shown, after the watermark was deleted again: the photo in the middle of the
        // white background.
        stickers.removeCurrentSticker()
        // Taken before the save so that insertStatements counts only the insert the save makes.
        val gallery = shadowOf(app.contentResolver)
        tap(activity.binding.btnSave)
        idle()

        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        assertEquals(1, gallery.insertStatements.size)
        val saved = Photos.firstInGallery()
        // The saved image has the sticker view's size, not the photo's 60 by 80, so the photo sits
        // centred on a larger white canvas: green at the centre, white near a corner.
        assertEquals(stickers.width to stickers.height, saved.width to saved.height)
        assertEquals(Color.GREEN, saved.getPixel(saved.width / 2, saved.height / 2))
        assertEquals(Color.WHITE, saved.getPixel(1, 1))
    }

    @Test
    fun backDeletesOnlyTheCameraShotItWasHanded() {
        val shot = photo("shot.png")
        // A same-named copy in the noMaskImage external directory must be gone after Back too,
        // along with the shot itself.
        val copy = photo("shot.png", app.getExternalFilesDir("noMaskImage")!!)
        open("saved_image_path", shot.path).onBackPressed()
        assertFalse(shot.exists())
        assertFalse(copy.exists())

        // A photo passed under image_real_path must survive Back, unlike one passed under
        // saved_image_path.
        val picked = photo("picked.png")
        open("image_real_path", picked.path).also {
            assertEquals(Color.GREEN, (it.binding.ivImage.drawable as BitmapDrawable).bitmap.getPixel(5, 5))
        }.onBackPressed()
        assertTrue(picked.exists())
    }

    @Test
    fun withNoPhotoATapPicksOneFromTheGallery() {
        val activity = open()
        tap(activity.binding.ivImage)
        // The tap starts the picture selector's activity, matched only by its package prefix.
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib"))

        val picked = LocalMedia.create().apply { path = photo("picked.png").path }
        // Calls the selector's result listener directly, as the picker would on a choice, then
        // idles so that the picked photo loads.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        idle()
        assertEquals(Color.GREEN, (activity.binding.ivImage.drawable as BitmapDrawable).bitmap.getPixel(5, 5))
    }
}
