package stickerevent

import android.view.MotionEvent
import app.log.LogUtils
import sticker.Sticker
import sticker.StickerIconEvent
import sticker.StickerView

/**
 * The sticker layer's handlers; [kind] says which one it is.
 * - 7: the sticker view's listener: what happens to the stickers goes to the debug log.
 * - 15: the flip icon: lifting the finger off it mirrors the current sticker.
 * - 16: the zoom icon: dragging it zooms and turns the current sticker about its centre.
 */
class StickerEventHandler(private val kind: Int) : StickerIconEvent, StickerView.OnStickerOperationListener {

    override fun onActionMove(view: StickerView, event: MotionEvent) {
        when (kind) {
            16 -> view.zoomAndRotateCurrentSticker(event)
        }
    }

    override fun onActionUp(view: StickerView, event: MotionEvent) {
        when (kind) {
            15 -> view.flipCurrentSticker()
            16 -> view.currentSticker?.let { view.stickerListener?.onStickerZoomFinished(it) }
        }
    }

    override fun onStickerAdded(sticker: Sticker) = log("added", sticker)

    override fun onStickerClicked(sticker: Sticker) = log("clicked", sticker)

    override fun onStickerDeleted(sticker: Sticker) = log("deleted", sticker)

    override fun onStickerDragFinished(sticker: Sticker) = log("moved", sticker)

    override fun onStickerZoomFinished(sticker: Sticker) = log("zoomed", sticker)

    override fun onStickerFlipped(sticker: Sticker) = log("flipped", sticker)

    private fun log(what: String, sticker: Sticker) {
        if (kind == 7) LogUtils.debug("sticker $what: ${sticker.width}x${sticker.height}")
    }
}
