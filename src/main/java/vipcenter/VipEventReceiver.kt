package vipcenter

import actions.VipEventBlock
import app.camera.event.LoginEvent
import bus.EventBus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Receives, for as long as its coroutine runs, every login posted on the bus under [filters] and
 * hands it to [block].
 */
class VipEventReceiver(
    private val filters: Array<String>,
    private val block: VipEventBlock,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.receive<LoginEvent>(filters) { block(scope, it) }
    }
}
