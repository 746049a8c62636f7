/*
 * Reacts to the camera view's recording and picture callbacks by updating the main activity's
 * state and launching coroutines in its lifecycle scope. A successful recording start stores a job
 * in `activity.job`, which a failed start or a finished recording cancels. A taken picture gets a
 * watermark overlay composed onto it, and in ratio mode 2 it is first cropped to a square. It is
 * then written to the puzzle folder and added to the photo panel on tab 2, or saved in the
 * background as an original plus a composed copy.
 */
package app.camera.main

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import app.coroutine.ScopedTaskCoroutine
import app.log.LogUtils
import prefs.PrefsStore
import toast.ToastUtils
import app.util.BitmapComposer
import app.util.ImageFileUtils
import app.util.ViewBitmapUtils
import com.melsavan.camera.biz.MainActivity
import com.pelbezo.spsyxj.R
import org.wysaid.view.CameraRecordGLSurfaceView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The camera view's callbacks for the main screen: the start of a recording, its end, and a taken
 * picture.
 */
class CaptureController(private val activity: MainActivity) : CameraRecordGLSurfaceView.StartRecordingCallback,
    CameraRecordGLSurfaceView.EndRecordingCallback, CameraRecordGLSurfaceView.TakePictureCallback {

    /**
     * `startTime` is reset to 0 on both outcomes. On success, a coroutine running
     * MainMenuClickHandler with code 1 is kept in `activity.job` so that it can be cancelled
     * later.
     */
    override fun startRecordingOver(recording: Boolean) {
        activity.startTime = 0L
        if (recording) {
            activity.updateState(true)
            val recordingJob = activity.lifecycleScope.launch(
                block = ScopedTaskCoroutine(
                    MainMenuClickHandler(
                        activity,
                        1
                    )
                )
            )
            activity.job = recordingJob
        } else {
            // The job may be null here; the safe call then skips the cancel.
            activity.job?.cancel()
            activity.updateState(false)
            activity.getBinding().captureButton.setImageResource(R.drawable.shape_mask_take)
            ToastUtils.show("录制失败")

            LogUtils.debug("======record录制失败")
        }
    }

    /**
     * The recording was stopped (the record button's second tap) and its file is written: the
     * timer stops, the controls come back, and the record button takes taps again.
     */
    override fun endRecordingOK() {
        activity.job?.cancel()
        activity.updateState(false)
        // The finishing work runs on the main thread. `isBusy` is cleared right after the launch,
        // not when that coroutine finishes.
        activity.lifecycleScope.launch(Dispatchers.Main, block = RecordFinishCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
        activity.isBusy = false
    }

    override fun takePictureOK(photo: Bitmap?) {
        // 处理拍摄的照片
        if (photo == null) {
            // A null photo changes nothing, not even the counter; the screen takes taps again.
            activity.getBinding().shutterView.isClickable = false
            return
        }

        // The counter increases only for non-null photos. It is read through `getInt` and written
        // through the store's underlying `mmkv`, both under the same key.
        val store = PrefsStore.getInstance()
        val count = store.getInt("take_photo_count", 0) + 1
        store.mmkv.encode("take_photo_count", count)
        // The loading dialog is dismissed in this method only in the tab-2 branches; the
        // background-save branches don't dismiss it here.
        activity.loadingDialog().showLoading(false)
        // The watermark layout is snapshotted once, before any branching, and the same overlay is
        // used by whichever path runs.
        val overlay: Bitmap = ViewBitmapUtils.captureView(activity.getBinding().watermarkLayout)
        activity.showFeatureAd()

        val mode = activity.ratioMode
        // Because this is a Lazy, the tag bitmap is only created when `watermarkEnabled` makes the
        // code read `mask.value`.
        val mask = activity.tagBitmapLazy as Lazy<Bitmap?>
        if (mode == 2) {
            // 居中裁剪为正方形，失败时使用原图
            val cropRef = Ref.ObjectRef<Bitmap>()
            try {
                // This takes a centred square. For a 1080x1920 photo, y = (1920-1080)/2 = 420,
                // giving a 1080x1080 square from rows 420 to 1499. A photo wider than tall gives a
                // negative y, createBitmap throws IllegalArgumentException, and the uncropped
                // photo is used instead.
                val croppedBitmap = Bitmap.createBitmap(
                    photo,
                    0,
                    (photo.height - photo.width) / 2,
                    photo.width,
                    photo.width
                )
                cropRef.element = croppedBitmap
            } catch (t: Exception) {
                cropRef.element = photo
            }

            val mergedBitmap: Bitmap? = if (activity.watermarkEnabled) {
                BitmapComposer.composeWithWatermark(cropRef.element, overlay, mask.value)
            } else {
                BitmapComposer.compose(cropRef.element, overlay)
            }
            // The original and the composed copy share this file name, but they go to different
            // folders.
            val fileName = "today_mask_" + System.currentTimeMillis() + ".png"
            // On tab 2 the save runs synchronously on the calling thread. A null composed bitmap
            // or a null external folder throws at the `!!`.
            if (activity.currentTab != 2) {
                activity.lifecycleScope.launch(Dispatchers.IO, block = CroppedImageSaver(cropRef, activity, fileName))
                // With auto-save on, the composed copy goes to SaveBitmapCoroutine. Otherwise
                // MaskImageSaver writes it to MaskCacheImage and then launches OpenEditCoroutine.
                if (activity.autoSaveEnabled) {
                    activity.lifecycleScope.launch(Dispatchers.IO, block = SaveBitmapCoroutine(mergedBitmap, activity, fileName, null) as suspend CoroutineScope.() -> Unit)
                } else {
                    activity.lifecycleScope.launch(Dispatchers.IO, block = MaskImageSaver(mergedBitmap, activity, fileName))
                }
            } else {
                val puzzleBitmap = mergedBitmap!!
                val puzzleDir = activity.getExternalFilesDir("puzzleImage")!!
                val tempPhotoPath = ImageFileUtils.saveBitmap(puzzleBitmap, puzzleDir, "puzzle_" + System.currentTimeMillis() + ".png")
                activity.photoPaths().add(tempPhotoPath)
                activity.updatePhotoPanel()
                activity.loadingDialog().dismiss()
            }
            activity.getBinding().shutterView.isClickable = false
        } else {

            val watermarkedBitmap: Bitmap? = if (activity.watermarkEnabled) {
                BitmapComposer.composeWithWatermark(photo, overlay, mask.value)  // 添加水印
            } else {
               BitmapComposer.compose(photo, overlay)
            }
            val fileName = "today_mask_" + System.currentTimeMillis() + ".png"
            if (activity.currentTab != 2) {
                //不切割照片
                activity.lifecycleScope.launch(Dispatchers.IO, block = NoMaskImageSaver(photo, activity, fileName))
                if (activity.autoSaveEnabled) {
                    activity.lifecycleScope.launch(Dispatchers.IO, block = SaveBitmapCoroutine(watermarkedBitmap, activity, fileName, null) as suspend CoroutineScope.() -> Unit)

                } else {
                    activity.lifecycleScope.launch(Dispatchers.IO, block = SaveMaskImageCoroutine(watermarkedBitmap, activity, fileName))
                }
            } else {
                val puzzleBitmap = watermarkedBitmap!!
                val puzzleDir = activity.getExternalFilesDir("puzzleImage")!!
                val tempPhotoPath = ImageFileUtils.saveBitmap(
                    puzzleBitmap,
                    puzzleDir,
                    "puzzle_" + System.currentTimeMillis()+ ".png"
                )
                activity.photoPaths().add(tempPhotoPath)
                activity.updatePhotoPanel()
                activity.loadingDialog().dismiss()
            }
            activity.getBinding().shutterView.isClickable = false
        }

        // When sound is disabled, RestoreVolumeCoroutine is launched on IO after every non-null
        // photo.
        if (!activity.soundEnabled) {
            activity.lifecycleScope.launch(Dispatchers.IO, block = RestoreVolumeCoroutine(activity))
        }
    }
}
