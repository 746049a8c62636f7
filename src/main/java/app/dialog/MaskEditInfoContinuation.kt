package app.dialog

import app.camera.event.DialogEvent
import app.camera.event.LocationEvent
import app.camera.event.RemarkEvent
import app.ui.mask.MaskViewFactory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The edit dialog's own bus-event handlers; [kind] picks the event: 0 a new place (LocationEvent)
 * goes into every place entry, 1 an edited entry (RemarkEvent) into the entries of that title,
 * 2 a change of the custom entries (DialogEvent) shows the list again. The continuation, a
 * leftover of the compiled form, is not used.
 */
class MaskEditInfoContinuation(
    private val dialog: MaskEditInfoDialog,
    continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope, Any) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, event: Any) {
        when (kind) {
            0 -> {
                val address = (event as LocationEvent).address
                // An empty address keeps the place that was there, as on the mask views.
                if (address.isNotEmpty()) {
                    for ((_, infos) in MaskViewFactory.getInfoCache()) {
                        for (info in infos) {
                            if (info.title == "地点" && !info.isCustom) info.content = address
                        }
                    }
                }
                dialog.getAdapter().notifyDataSetChanged()
            }
            1 -> {
                val edit = event as RemarkEvent
                val infos = MaskViewFactory.getInfoCache()[dialog.categoryIndex].orEmpty() + MaskViewFactory.getCustomMaskInfos()
                for (info in infos) {
                    if (info.title == edit.title) info.content = edit.content
                }
                dialog.getAdapter().notifyDataSetChanged()
            }
            else -> {
                event as DialogEvent
                val infos = MaskViewFactory.getInfoCache()[dialog.categoryIndex] ?: return
                dialog.getAdapter().update(infos, MaskViewFactory.getCustomMaskInfos())
            }
        }
    }
}
