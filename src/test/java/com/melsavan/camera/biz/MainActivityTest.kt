/*
 * Drives the main camera screen under Robolectric, with native graphics, by tapping its views as a
 * user would and checking what ends up in the activity, the preferences, the gallery stream or the
 * next started intent. Every test opens the screen through start(), which grants the chosen
 * permissions before LocalBackend opens the activity. LocalBackend.closeAll in @After destroys it
 * again. The MaskViewFactory statics (shoot time override and custom mask list) outlive the
 * activity, so they are reset after each test. Permission prompts go through answer(), which
 * builds the result the system would deliver from the permissions granted at that moment.
 */
package com.melsavan.camera.biz

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.Camera
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.camera.event.RemarkVisibleEvent
import app.camera.main.AnchorPopup
import app.ui.mask.MaskViewFactory
import com.melsavan.camera.bean.MaskEditInfo
import backend.LocalBackend
import bus.EventBus
import com.melsavan.camera.biz.other.adapter.MaskTypeAdapter
import com.melsavan.camera.biz.other.fragment.MaskPageFragment
import com.melsavan.camera.widget.dialog.MaskChooseDialog
import com.melsavan.camera.biz.other.LoginActivity
import com.melsavan.camera.biz.other.activity.AboutActivity
import com.melsavan.camera.biz.other.activity.CameraSettingActivity
import com.melsavan.camera.biz.other.activity.EditImageActivity
import com.melsavan.camera.biz.other.activity.FeedBackActivity
import com.melsavan.camera.biz.other.activity.PuzzleActivity
import com.melsavan.camera.biz.other.activity.WebViewActivity
import com.melsavan.camera.biz.other.activity.Photos
import com.melsavan.camera.biz.other.activity.row
import com.melsavan.camera.biz.vip.VipCenterActivity
import com.pelbezo.spsyxj.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.wysaid.camera.CameraInstance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import prefs.PrefsStore
import app.dialog.AgreementDialog
import com.tencent.mmkv.MMKV
import dialog.FunctionDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration

/** The main camera screen, driven through its views as a user would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * The application context, used for the shadows that grant permissions, find the latest popup,
     * and reach the location and package managers.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every permission the screen asks for. start() grants all of them by default, and tests pass
     * a subset to leave the rest denied.
     */
    private val all = arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO, ACCESS_FINE_LOCATION, READ_MEDIA_IMAGES)

    @Before
    fun devices() {
        // The shutter sound plays through MediaPlayer; the device has a back camera 0 and a front camera 1.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        // Camera 0 faces back and camera 1 faces front. The switch test expects id 1 to be the
        // last camera opened.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
    }

    /**
     * Destroys the screens first, then clears the static watermark state. Without this, a later
     * test would inherit this test's shoot time and custom lines.
     */
    @After
    fun close() {
        LocalBackend.closeAll()
        MaskViewFactory.shootTimeOverride = 0L
        MaskViewFactory.getCustomMaskInfos().clear()
    }

    /**
     * Permissions must be granted before the activity is opened, because the permission-tip test
     * expects the tip to show straight after start. After opening, it idles 600 ms so that posted
     * start-up work runs.
     */
    private fun start(vararg granted: String = all): MainActivity {
        shadowOf(app).grantPermissions(*granted)
        return LocalBackend.open(MainActivity::class.java).also { idle() }
    }

    /**
     * Advances the main looper's clock by ms (600 by default) and runs every task that falls due
     * within that span.
     */
    private fun idle(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for work on background threads (saving, the countdown, ads) to reach the screen. */
    private fun until(done: () -> Boolean) = LocalBackend.await(done).also { idle() }

    /**
     * LocalBackend.tap first moves the clock 500 ms and asserts that the view is enabled, so taps
     * in a row are not swallowed.
     */
    private fun View.tap() = LocalBackend.tap(this)

    /**
     * The shadow hands each started intent out once, so successive calls return successive
     * intents.
     */
    private fun MainActivity.next(): Intent = shadowOf(this).nextStartedActivity

    /**
     * The permission dialog's title view is reached through .value; the test expects its text to
     * name the permission being asked for.
     */
    private fun MainActivity.askedTitle() = (permissionDialog().dialog.titleView.value as TextView).text.toString()

    private fun MainActivity.confirmAsk() = (permissionDialog().dialog.confirmButton.value as View).tap()

    /**
     * The most recently shown popup, which is the menu that the last tap opened.
     */
    private fun popupItem(id: Int): View = shadowOf(app).latestPopupWindow.contentView.findViewById(id)

    /**
     * Unlike the splash test's helper, this one keeps hidden and empty texts. It walks the tree
     * depth first, in child order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The uri and the bytes of the first picture that the gallery takes in a test. */
    private fun MainActivity.nextGalleryPicture(): Pair<android.net.Uri, ByteArrayOutputStream> {
        // Registers a buffer for image id 1, so bytes the app writes to that uri land in the
        // buffer for the test to decode.
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        return uri to ByteArrayOutputStream().also { shadowOf(contentResolver).registerOutputStream(uri, it) }
    }

    private fun decode(bytes: ByteArray): Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    /** Whether the bottom left quarter of the grey shot carries the watermark's text. */
    private fun stamped(p: Bitmap) = (p.height * 3 / 4 until p.height).any { y -> (0 until p.width / 2).any { p.getPixel(it, y) != Color.DKGRAY } }

    /** Whether the app's orange tag lies in the picture's bottom-right corner. */
    private fun tagged(p: Bitmap) = p.getPixel(p.width * 7 / 8, p.height - p.width * 7 / 120).let { Color.red(it) > 200 && Color.blue(it) < 60 }

    /**
     * Each control is tapped once, and the state it should set is read straight from the activity
     * or the camera.
     */
    @Test
    fun previewTakesTheFilterCameraFlashZoomAndFocus() {
        val main = start()
        main.binding.watermarkTip.tap()
        // The dialog's list is never laid out in a test, so it is measured and given a 1000×200
        // box by hand; without a layout there are no view holders to find.
        val filters = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.filter_list)
        filters.measure(0, 0)
        filters.layout(0, 0, 1000, 200)
        filters.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        assertEquals("@adjust saturation 0", main.filterConfig)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // This button switches to the front camera, so camera id 1 is the last one opened.
        main.binding.gridButton.tap()
        assertFalse(main.binding.cameraView.mIsCameraBackForward)
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())

        main.binding.galleryButton.tap()
        assertEquals("on", main.flashModeValue)

        main.binding.zoomLevelHigh.tap()
        assertEquals(4, CameraInstance.getInstance().getParams().zoom)

        val camera = shadowOf(CameraInstance.getInstance().mCameraDevice)
        assertFalse(camera.hasRequestedAutoFocus())
        // A camera that takes a focus area: a tap in the preview's middle focuses around it.
        shadowOf(CameraInstance.getInstance().mCameraDevice.parameters).setMaxNumMeteringAreas(1)
        val now = SystemClock.uptimeMillis()
        val preview = main.binding.cameraView
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, preview.width / 2f, preview.height / 2f, 0))
        assertTrue(camera.hasRequestedAutoFocus())
        // Camera areas run from -1000 to 1000 on each axis, so a touch at the preview's centre
        // maps to (0, 0). The expected area is a 400-unit square around it, ±200 on each side.
        assertEquals(android.graphics.Rect(-200, -200, 200, 200), CameraInstance.getInstance().mCameraDevice.parameters.focusAreas[0].rect)
    }

    @Test
    fun timerAndAspectComeFromTheirMenus() {
        val main = start()
        main.binding.watermarkButton.tap()
        // The square ratio is mode 2 and makes the preview's height equal to its width. Picking an
        // item also closes the popup.
        popupItem(R.id.ratio_square).tap()
        assertEquals(2, main.ratioMode)
        assertEquals(main.binding.cameraView.width, main.binding.cameraView.layoutParams.height)
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)

        main.binding.flashButton.tap()
        popupItem(R.id.timer_3s).tap()
        assertEquals(3, main.timerSeconds)
        assertEquals(R.drawable.ic_timer_3s, shadowOf(main.binding.flashButton.drawable).createdFromResId)

        // The shutter counts 3 s down, then shoots a square picture.
        val (uri, saved) = main.nextGalleryPicture()
        // The shot waits for the 3 s countdown: mediaUri is still null right after the tap and is
        // set only once the picture is saved.
        main.binding.recordButton.tap()
        assertEquals(View.VISIBLE, main.binding.countdownLayout.visibility)
        assertNull(main.mediaUri)
        until { main.mediaUri != null }
        assertEquals(uri, main.mediaUri)
        assertEquals(View.GONE, main.binding.countdownLayout.visibility)
        val picture = decode(saved.toByteArray())
        // A square ratio gives a square picture, since its sides follow the square preview.
        assertEquals(picture.width, picture.height)
    }

    @Test
    fun aPopupMadeWithoutTheScreenShowsItsLayout() {
        val main = start()
        // The popup is built from just an anchor view and a layout id, then shown on its own.
        val popup = AnchorPopup(main.binding.flashButton, R.layout.popup_timer)
        popup.show()
        idle()
        assertTrue(popup.isShowing)
    }

    @Test
    fun aShotIsStampedSavedShownAndOpensInTheEditor() {
        // A watermark is chosen before the screen opens, so the first shot is stamped with it.
        PrefsStore.getInstance().selectedType = 1
        PrefsStore.getInstance().selectedId = 2
        val main = start()
        val (uri, saved) = main.nextGalleryPicture()
        // The gallery serves the picture it was given.
        shadowOf(main.contentResolver).registerInputStreamSupplier(uri) { saved.toByteArray().inputStream() }
        main.binding.recordButton.tap()
        until { main.binding.ivLatestFile.drawable != null }

        assertEquals(uri, main.mediaUri)
        val picture = decode(saved.toByteArray())
        val view = main.binding.cameraView
        // The saved picture is the preview view's size, and its top-left pixel is still the shot's
        // plain grey.
        assertEquals(view.width to view.height, picture.width to picture.height)
        assertEquals(Color.DKGRAY, picture.getPixel(5, 5))
        assertEquals(Color.DKGRAY, (main.binding.ivLatestFile.drawable as com.makeramen.roundedimageview.RoundedDrawable).sourceBitmap.getPixel(0, 0))
        // The watermark's text lies on the bottom of the picture, the app's tag in its corner.
        assertTrue(stamped(picture))
        // The tag probe scales with width. For a 1000 px wide picture it reads pixel (875, height
        // − 58), because 1000·7/8 = 875 and 1000·7/120 = 58 in integer arithmetic.
        assertTrue(tagged(picture))
        // The noMaskImage folder holds exactly one file, the unstamped copy. Its bottom-left pixel
        // stays grey where the stamped picture carries text.
        val raw = main.getExternalFilesDir("noMaskImage")!!.listFiles()!!.single()
        assertEquals(Color.DKGRAY, decode(raw.readBytes()).getPixel(5, picture.height - 5))
        assertEquals(1, PrefsStore.getInstance().getInt("take_photo_count", 0))

        // This bar opens the editor with the gallery uri of the last shot.
        main.binding.ratioBar.tap()
        val editor = main.next()
        assertEquals(EditImageActivity::class.java.name, editor.component!!.className)
        assertEquals(uri.toString(), editor.getStringExtra("image_uri"))
    }

    @Test
    fun aShotWithNoWatermarkChosenNorAutoSaveOpensInTheEditorWithTheDefaultWatermark() {
        // With auto-save off and the watermark switch off, the shot is not put in the gallery, so
        // mediaUri stays null. The editor gets a file path instead of a uri.
        PrefsStore.getInstance().putBoolean("auto_save_image", false)
        val main = start()
        main.binding.watermarkSwitch.isChecked = false
        main.binding.recordButton.tap()
        // peek leaves the intent in place, so main.next() below still receives it.
        until { shadowOf(main).peekNextStartedActivity() != null }

        val editor = main.next()
        assertEquals(EditImageActivity::class.java.name, editor.component!!.className)
        val picture = decode(File(editor.getStringExtra("saved_image_path")!!).readBytes())
        assertTrue(stamped(picture))
        assertFalse(tagged(picture))
        assertNull(main.mediaUri)
        // Turning the switch off is stored, so the app's tag is left off the picture.
        assertFalse(PrefsStore.getInstance().getBoolean("key_logo_water_mark", true))

        // The editor works on the shot's unstamped twin: what it saves carries only the watermark edited there.
        val twin = File(main.getExternalFilesDir("noMaskImage"), File(editor.getStringExtra("saved_image_path")!!).name)
        // The twin is written off the main thread, so the test waits until it decodes.
        until { BitmapFactory.decodeFile(twin.path) != null }
        Photos.loadOnTheMainLooper()
        val editing = LocalBackend.open(EditImageActivity::class.java, editor).also { idle() }
        val base = (editing.binding.ivImage.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // The editor opens with one sticker, the default watermark.
        assertEquals(1, editing.binding.stickerView.stickerCount)
        editing.binding.btnSave.tap()
        // Maps the bitmap's bounds through the image matrix to find where the picture sits inside
        // the view.
        val box = android.graphics.RectF(0f, 0f, base.width.toFloat(), base.height.toFloat()).also { editing.binding.ivImage.imageMatrix.mapRect(it) }
        val saved = Photos.firstInGallery()
        // The crop is inset 2 px on each side, so that edge pixels of the fitted image are not
        // checked.
        assertFalse(stamped(Bitmap.createBitmap(saved, box.left.toInt() + 2, box.top.toInt() + 2, box.width().toInt() - 4, box.height().toInt() - 4)))
    }

    @Test
    fun aSecondRecordingFollowsTheFirst() {
        val main = start()
        // Two rounds in a row: the second start has to work after the first stop.
        repeat(2) {
            main.binding.captureButton.tap()
            assertTrue(main.binding.cameraView.mShouldRecord)
            assertEquals(View.VISIBLE, main.binding.recordingIndicator.visibility)
            assertEquals(View.INVISIBLE, main.binding.modeSelector.visibility)
            // Two seconds on the looper's clock give "00:00:02" on the timer.
            idle(2000)
            assertEquals("00:00:02", main.binding.tvTimer.text.toString())
            main.binding.captureButton.tap()
            assertFalse(main.binding.cameraView.mShouldRecord)
            assertFalse(main.isBusy)
            assertEquals(View.INVISIBLE, main.binding.recordingIndicator.visibility)
            assertEquals(View.VISIBLE, main.binding.modeSelector.visibility)
            // label holds the recording's file path, and that file must not be empty.
            assertTrue(File(main.label).length() > 0)
            idle(1000)
        }
    }

    @Test
    fun modeTabsAndThePuzzle() {
        val main = start()
        // This button selects tab 0, which shows the capture button in place of the record button.
        main.binding.switchCameraButton.tap()
        assertEquals(0, main.currentTab)
        assertEquals(View.VISIBLE, main.binding.captureButton.visibility)
        assertEquals(View.GONE, main.binding.recordButton.visibility)
        main.binding.filterTab.tap()
        assertEquals(View.VISIBLE, main.binding.recordButton.visibility)
        main.binding.beautyTab.tap()
        assertEquals(2, main.currentTab)
        assertEquals(View.VISIBLE, main.binding.puzzleCaptureButton.visibility)

        main.binding.puzzleStyleButton.tap()
        // The first option sets puzzle style 1.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.option1).tap()
        assertEquals(1, main.puzzleStyle)
        // it runs 0, 1, 2, so the waits are for 1, 2 and 3 paths. No tap follows the third shot,
        // yet the puzzle screen starts.
        repeat(3) {
            main.binding.puzzleCaptureButton.tap()
            until { main.photoPaths().size == it + 1 }
            idle()
        }
        val puzzle = main.next()
        assertEquals(PuzzleActivity::class.java.name, puzzle.component!!.className)
        assertEquals(main.photoPaths(), puzzle.getStringArrayListExtra("pathList"))
        assertEquals(1, puzzle.getIntExtra("style", 0))
        assertEquals("已拍3张", main.binding.photoCountText.text.toString())
    }

    @Test
    fun theWatermarkIsChosenEditedLocatedAndKeptUpToDate() {
        // Parsed in the JVM's default time zone. The override pins the watermark's time, so the
        // banner shows this day whatever the real clock says.
        val day = SimpleDateFormat("yyyy-MM-dd").parse("2024-03-05")!!.time
        MaskViewFactory.shootTimeOverride = day
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9163; longitude = 116.3972; time = 1 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        // Added before start, so the banner builds a line for this custom entry.
        MaskViewFactory.getCustomMaskInfos().add(MaskEditInfo(0, "班组", "南山环卫三班", true, true, false, true))
        // Location is not granted, so the place text is the no-permission message.
        val main = start(CAMERA, WRITE_EXTERNAL_STORAGE)
        assertEquals("未有定位权限", MaskViewFactory.locationText)

        // The chooser's eleventh thumbnail: date, place and remark, style 3.
        main.binding.effectTab.tap()
        // The chooser keeps several pages alive, so the resumed one is the page on screen.
        val page = (main.maskChooseDialogLazy.value as MaskChooseDialog).childFragmentManager.fragments
            .filterIsInstance<MaskPageFragment>().first { it.isResumed }
        // A tall 1000×8000 box lays out enough rows for position 10 to have a holder.
        page.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 8000) }
        (page.binding.recyclerView.findViewHolderForAdapterPosition(10) as MaskTypeAdapter.MaskTypeHolder).binding.rootLayout.tap()
        // The eleventh thumbnail sets type 1, index 2, and rebuilds the banner with a place view.
        assertEquals(1 to 2, main.maskType to main.maskIndex)
        val banner = main.bannerView!!
        assertNotNull(banner.location)
        assertTrue(texts(banner).any { it.startsWith("2024-03-05") })

        // The place comes with the location permission.
        main.binding.colorTab.tap()
        // This tab asks for location first; confirming the prompt and granting it leads to a
        // located fix.
        assertEquals("定位权限", main.askedTitle())
        main.confirmAsk()
        answer(main, ACCESS_FINE_LOCATION)
        assertEquals(39.9163, main.latitude, 1e-6)
        assertEquals("故宫博物院", main.bannerView!!.location!!.text.toString())

        // The place edited and switched off on the editor sheet stays so when the clock moves the date on.
        val sheet = openTheEditorSheet(main)
        // Rows are found by their title text, because list order is not fixed here.
        val titled = { title: String -> (0 until sheet.adapter!!.itemCount).map { row(sheet, it) }.first { it.findViewById<TextView>(R.id.mask_info_title).text == title } }
        val place = titled("地点")
        place.performClick()
        val edit = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        (edit.findViewById<android.view.ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as TextView).text = "太古里东门"
        edit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        place.findViewById<View>(R.id.mask_info_switch).performClick()
        titled("班组").findViewById<View>(R.id.mask_info_switch).performClick()
        idle()
        // 86,400,000 ms is one day, so the tick below has to redraw the date.
        MaskViewFactory.shootTimeOverride = day + 86_400_000L
        // The time tick broadcast refreshes the banner. The edited place text and both
        // switched-off lines must survive that refresh.
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        idle()
        assertTrue(texts(main.bannerView!!).any { it.startsWith("2024-03-06") })
        assertEquals("太古里东门", main.bannerView!!.location!!.text.toString())
        assertEquals(View.GONE, main.bannerView!!.location!!.visibility)
        val teamLine = main.bannerView!!.customMaskContainer!!.getChildAt(0)
        // A custom line reads title and content joined by a colon, and stays hidden after the
        // refresh.
        assertEquals("班组:南山环卫三班" to View.GONE, (teamLine as TextView).text.toString() to teamLine.visibility)
        titled("班组").findViewById<View>(R.id.mask_info_switch).performClick()
        idle()
        assertEquals(View.VISIBLE, teamLine.visibility)

        // Remark visibility also follows the bus event, not only the editor sheet.
        EventBus.post(RemarkVisibleEvent(false))
        idle()
        assertEquals(View.GONE, main.bannerView!!.remark!!.visibility)

        // Tapping the banner opens a dialog.
        main.binding.bannerContainer.tap()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aFailedLocatingKeepsThePlaceAndLocatingRunsAgainOnReturn() {
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        // With location off, the screen keeps its locating text rather than a fix.
        locations.setLocationEnabled(false)
        shadowOf(app).grantPermissions(*all)
        // Built straight through Robolectric rather than LocalBackend, so closeAll does not see
        // it; the test destroys it itself.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
        assertEquals("努力获取位置中...", MaskViewFactory.locationText)

        // Location turned on, the user leaves the screen and comes back.
        locations.setLocationEnabled(true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9163; longitude = 116.3972; time = 1 })
        // Leaving and coming back runs the lifecycle through restart and resume, which must start
        // locating again.
        screen.pause().stop().restart().resume()
        idle()
        assertEquals(39.9163, screen.get().latitude, 1e-6)
        screen.pause().stop().destroy()
    }

    /** The chosen thumbnail's edit button: the chooser closes and one editor sheet opens; its list. */
    private fun openTheEditorSheet(main: MainActivity): RecyclerView {
        val chooser = main.maskChooseDialogLazy.value as MaskChooseDialog
        // The chooser may have closed since the last tap, so it is opened again only when it is
        // not added.
        if (!chooser.isAdded) main.binding.effectTab.tap()
        val page = chooser.childFragmentManager.fragments.filterIsInstance<MaskPageFragment>().first { it.isResumed }
        (row(page.binding.recyclerView, 10).let { page.binding.recyclerView.getChildViewHolder(it) } as MaskTypeAdapter.MaskTypeHolder).binding.clickArea.tap()
        assertFalse(chooser.isAdded)
        // single() fails unless exactly one showing dialog holds the editor layout, so a second
        // sheet would fail the test.
        val sheets = ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<View>(R.id.edit_mask_fl) != null }
        return sheets.single().findViewById(R.id.recycler_view)
    }

    /** Answers the screen's permission request as the system does: [granted] are granted now, the rest as they were. */
    private fun answer(main: MainActivity, vararg granted: String) {
        // Drains every pending for-result start and keeps the last permission request, so older
        // requests are thrown away.
        val request = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .last { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }.intent
        val asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(app).grantPermissions(*granted)
        // Each asked permission gets its current state, granted or denied, in the order it was
        // asked.
        val results = IntArray(asked.size) { app.checkSelfPermission(asked[it]) }
        // The names and results go back under the keys the request used, as the system's answer
        // would carry them.
        shadowOf(main).receiveResult(request, android.app.Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
        idle()
    }

    @Test
    fun permissionsAreAskedThroughTheTip() {
        // Only location is granted, so the tip asking for the rest is visible at start.
        val main = start(ACCESS_FINE_LOCATION)
        assertEquals(View.VISIBLE, main.binding.permissionTip.visibility)
        main.binding.permissionTip.tap()
        assertEquals("权限申请", main.askedTitle())
        main.confirmAsk()
        // Granting the camera and storage hides the tip.
        answer(main, CAMERA, WRITE_EXTERNAL_STORAGE)
        assertEquals(View.GONE, main.binding.permissionTip.visibility)
    }

    @Test
    fun aDeniedCameraGetsThePromptThenTheSettings() {
        val main = start(WRITE_EXTERNAL_STORAGE)
        // Without the camera no shot is taken; the camera prompt is shown instead.
        main.binding.recordButton.tap()
        assertNull(main.mediaUri)
        assertEquals("相机权限申请", main.askedTitle())
        main.confirmAsk()

        // A denial while a rationale is still due leaves the camera tip popup attached to the
        // screen.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(CAMERA, true)
        answer(main)
        val tip = main.tipPopup!!.contentView
        assertEquals("相机权限申请", tip.findViewById<TextView>(R.id.tip_title).text.toString())
        assertNotNull(tip.parent)

        // Refused for good: the app's settings page opens, and coming back with the camera hides the tip.
        main.binding.permissionTip.tap()
        main.confirmAsk()
        // No rationale after a denial means the user refused for good, so the app's details
        // settings page opens with request code 1025.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(CAMERA, false)
        answer(main)
        val settings = shadowOf(main).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals(1025, settings.requestCode)
        shadowOf(app).grantPermissions(CAMERA)
        // Returning from settings checks the permission again, and the camera grant hides the tip.
        shadowOf(main).receiveResult(settings.intent, 0, null)
        assertEquals(View.GONE, main.binding.permissionTip.visibility)
    }

    @Test
    fun menuEntriesOpenTheirScreensAndAModeSwitchShowsAnAd() {
        val main = start()
        // This button opens the menu whose entries follow.
        main.binding.leftTabButton.tap()
        val entries = listOf(
            main.binding.snapshotButton to CameraSettingActivity::class.java,
            main.binding.permissionButton to LoginActivity::class.java,
            main.binding.cameraActionButton to VipCenterActivity::class.java,
            main.binding.stickerButton to FeedBackActivity::class.java,
            main.binding.templateButton to AboutActivity::class.java,
            main.binding.screenshotButton to WebViewActivity::class.java,
            main.binding.moreButton to WebViewActivity::class.java,
        )
        // Each entry starts its screen in turn. Only the two web pages carry a title extra, so the
        // nulls are filtered out before comparing.
        val titles = entries.map { (entry, screen) ->
            entry.tap()
            val started = main.next()
            assertEquals(screen.name, started.component!!.className)
            started.getStringExtra("title")
        }
        assertEquals(listOf("用户服务协议", "隐私政策"), titles.filterNotNull())
        main.binding.textButton.tap()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        val content = main.findViewById<android.view.ViewGroup>(android.R.id.content)
        // The content root is counted before the switch; the switch adds one child, the ad view,
        // and that view must show text.
        val before = content.childCount
        main.binding.switchCameraButton.tap()
        assertEquals(before + 1, content.childCount)
        assertTrue(texts(content.getChildAt(before)).isNotEmpty())
    }

    @Test
    fun theFirstStartGoesThroughTheFunctionDialogAndTwoAdsToThePrivacyDialog() {
        // These values set up an early start; the function dialog and the two ads must come before
        // the agreement.
        MMKV.defaultMMKV().encode("app_process", "1")
        (app as com.valsazo.http.base.tool.lib_hlyj_base.BaseApplication).initAdSdk()
        // The screen before it (the splash) is the one that the ads know at first.
        LocalBackend.open(androidx.appcompat.app.AppCompatActivity::class.java)
        val main = start()
        until { ShadowDialog.getLatestDialog() is FunctionDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.function_ok).tap()
        assertTrue(PrefsStore.getInstance().getBoolean("is_show_function_dialoh"))
        val content = main.findViewById<android.view.ViewGroup>(android.R.id.content)
        // Each ad is added as the content root's second child and removed once skipped, so the
        // second wait sees the next ad.
        repeat(2) {
            until { content.childCount == 2 }
            val ad = content.getChildAt(1)
            skip(ad)
            assertNull(ad.parent)
        }
        until { ShadowDialog.getLatestDialog() is AgreementDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Walks the ad's views and taps every TextView that reads "Skip".
     */
    private fun skip(ad: View) {
        if (ad is TextView && ad.text == "Skip") ad.tap()
        if (ad is android.view.ViewGroup) (0 until ad.childCount).forEach { skip(ad.getChildAt(it)) }
    }
}
