package handlers

import com.melsavan.camera.biz.other.activity.EditImageActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The image editor's step after an edit of its watermark (kind 0 a new date format, 1 an edited
 * line, 2 a new place): the watermark takes the edit itself, as it listens while shown, and its
 * picture on the photo is then drawn again.
 */
class MaskRedrawTask(
    private val activity: EditImageActivity,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope, Any) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, event: Any) {
        // Posted, so it runs after the watermark's own receiver has applied the same event.
        activity.binding.maskContainer.post { activity.showMaskSticker() }
    }
}
