package mask

import android.content.Context
import android.view.MotionEvent
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.luck.picture.lib.engine.ImageEngine
import sticker.StickerIconEvent
import sticker.StickerView

/**
 * Small callbacks of the image screens; [kind] says which one it is.
 * - 7: the "done" step after a screen's interstitial came from the ad cache; nothing more to do.
 * - 13: PictureSelector's image engine: the gallery's pictures are loaded with Coil.
 * - 14: the sticker delete icon: lifting the finger off it removes the current sticker.
 */
class ImageScreenCallback(private val kind: Int) : () -> Unit, StickerIconEvent, ImageEngine {

    override fun invoke() {
    }

    override fun onActionUp(view: StickerView, event: MotionEvent) {
        when (kind) {
            14 -> view.removeCurrentSticker()
        }
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        load(context, url, imageView, 0, 0)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        load(context, url, imageView, maxWidth, maxHeight)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        load(context, url, imageView, 180, 180)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        load(context, url, imageView, 200, 200)
    }

    /** Coil has no paused state: its requests follow the views' lifecycles. */
    override fun pauseRequests(context: Context) {
    }

    override fun resumeRequests(context: Context) {
    }

    /** Loads [url] into [imageView], at most [width] x [height] when both are given. */
    private fun load(context: Context, url: String, imageView: ImageView, width: Int, height: Int) {
        val builder = ImageRequest.Builder(context).data(url).target(imageView).crossfade(false)
        if (width > 0 && height > 0) {
            builder.size(width, height)
        }
        Coil.imageLoader(context).enqueue(builder.build())
    }
}
