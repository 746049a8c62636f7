package events

import androidx.fragment.app.DialogFragment
import app.camera.event.StateEvent
import com.melsavan.camera.biz.other.fragment.MaskPageFragment
import kotlinx.coroutines.CoroutineScope
import prefs.PrefsStore

/**
 * A watermark page's own bus-event handlers; [kind] picks the event: 0 the watermark data changed
 * elsewhere (DialogEventReceiver), so the page marks the stored choice again; 1 the edit button of
 * the chosen watermark was tapped (StateEvent): the page on show closes the chooser, and the main
 * screen opens the edit dialog. The continuation, a leftover of the compiled form, is not used.
 */
class MaskPageEventBlock(
    private val fragment: MaskPageFragment,
    continuation: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope, Any) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, event: Any) {
        val store = PrefsStore.getInstance()
        when (kind) {
            0 -> {
                val adapter = fragment.getMaskAdapter()
                adapter.selectedType = store.selectedType
                adapter.selectedId = store.selectedId
                adapter.notifyDataSetChanged()
            }
            else -> {
                event as StateEvent
                // Every page hears the tap; only the page on show (the resumed one) answers it.
                if (!event.state || !fragment.isResumed) return
                (fragment.parentFragment as? DialogFragment)?.dismiss()
            }
        }
    }
}
