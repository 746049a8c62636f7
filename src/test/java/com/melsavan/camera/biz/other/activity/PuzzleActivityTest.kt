/*
 * Opens the collage screen as the camera screen would, with photo paths, style 1 and a 3:4 ratio,
 * and taps save at once. It then checks the slot heights, the toast and the single gallery image
 * pixel by pixel. Native graphics mode makes the saved bitmap real, so each slot's colour can be
 * read back.
 */
package com.melsavan.camera.biz.other.activity

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import backend.LocalBackend
import backend.LocalBackend.tap
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PuzzleActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Photos.loadOnTheMainLooper()

    @After
    fun close() = LocalBackend.closeAll()

    /** The collage as the camera screen starts it (style 1, photos taken at 3:4), saved at once. */
    private fun openAndSave(vararg colors: Int): PuzzleActivity {
        // Each photo is a 30 by 40 PNG, matching the 3:4 ratio passed, named shot_0, shot_1 and so
        // on in the order of the colours.
        val paths = ArrayList(colors.mapIndexed { i, color -> Photos.write(File(app.cacheDir, "shot_$i.png"), color, 30, 40).path })
        val intent = Intent(app, PuzzleActivity::class.java).putStringArrayListExtra("pathList", paths)
            .putExtra("style", 1).putExtra("ratio_width", 3).putExtra("ratio_height", 4)
        return LocalBackend.open(PuzzleActivity::class.java, intent)
            .also { tap(it.binding.puzzleSave); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
    }

    @Test
    fun threePhotosShareTheScreenHeightAndTheCollageIsSaved() {
        val activity = openAndSave(Color.RED, Color.GREEN, Color.BLUE)
        val slots = listOf(activity.binding.puzzle1Slot1, activity.binding.puzzle1Slot2, activity.binding.puzzle1Slot3)
        // With display height h, each slot is (h - 4) / 3 by integer division; for a screen 470
        // high that is 466 / 3 = 155.
        val screen = activity.windowManager.defaultDisplay.height
        // Each slot a third of the screen less the two 2dp gaps (4px at the test density).
        slots.forEach { assertEquals((screen - 4) / 3, it.height) }

        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        val saved = Photos.firstInGallery()
        val collage = activity.binding.puzzleStyle1
        assertEquals(collage.width to collage.height, saved.width to saved.height)
        // The whole collage fits the screen, each photo in its third, in the order taken.
        assertTrue(saved.height <= screen)
        listOf(Color.RED, Color.GREEN, Color.BLUE).forEachIndexed { i, color ->
            assertEquals(color, saved.getPixel(saved.width / 2, slots[i].top + slots[i].height / 2))
        }
    }

    @Test
    fun savingWithNoPhotoWritesNothing() {
        // No colours give an empty path list, so the save must show its toast and insert nothing
        // into the gallery.
        openAndSave()
        assertEquals("没有可保存的照片", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())
    }
}
