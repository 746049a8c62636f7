package handlers

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.ads2.AdEventBridge
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.melsavan.camera.biz.other.activity.EditImageActivity
import com.pelbezo.spsyxj.R
import mask.ImageScreenCallback
import storage.BitmapSaver
import util.ToastUtils

/**
 * The image editor's buttons; [kind] says which: 0 back, 1 the photo, 2 white background, 3 reset
 * the watermark, 4 colour background, 5 save, 6 flip and 7 delete the current sticker.
 */
class EditImageClickListener(private val activity: EditImageActivity, private val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        val stickerView = activity.binding.stickerView
        when (kind) {
            0 -> activity.onBackPressed()
            // A tap on the photo hides the bars, or shows them again; with no photo yet it opens
            // the gallery to pick one.
            1 -> if (activity.hasImage()) {
                activity.initialized = !activity.initialized
                activity.slideTopBar(activity.initialized)
                activity.slideBottomBar(activity.initialized)
            } else {
                PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(ImageScreenCallback(13))
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDisplayCamera(false)
                    .forResult(AdEventBridge(0, activity))
            }
            2 -> stickerView.setBackgroundColor(Color.WHITE)
            3 -> activity.resetMaskSticker()
            4 -> stickerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.edit_color_background))
            // The photo as shown, with its background and stickers (without their icons).
            5 -> {
                val uri = BitmapSaver.saveToGallery(
                    stickerView.createBitmap(), activity, "edit_${System.currentTimeMillis()}.png"
                )
                ToastUtils.showToast(if (uri != null) "已保存到相册" else "保存失败")
            }
            6 -> stickerView.flipCurrentSticker()
            7 -> stickerView.removeCurrentSticker()
        }
    }
}
