package handlers

import app.camera.main.SignalHandler
import com.melsavan.camera.biz.other.activity.EditImageActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Brings an edit of the watermark to the image editor's watermark, the way the camera screen's
 * takes it: kind 0 a new date format, 1 an edited line, 2 a new place. The watermark is then
 * laid out anew and the editor redraws its sticker.
 */
class LoadTask(
    private val activity: EditImageActivity,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope, Any) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, event: Any) {
        val view = activity.maskView ?: return
        val id = when (kind) {
            0 -> 13
            1 -> 14
            else -> 15
        }
        SignalHandler(view, id)(scope, event)
    }
}
