package events

import bus.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Receives, until its coroutine ends, every event of [type] from the bus that carries one of
 * [tags] (with no tags: every untagged one), and hands each to [block]. The mask screens' receivers
 * are this one for their event type.
 */
open class BusEventReceiver(
    private val type: Class<*>,
    private val tags: Array<String>,
    private val block: suspend (CoroutineScope, Any) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (envelope in EventBus.openSubscription()) {
            val event = envelope.event
            val tag = envelope.tag
            if (type.isInstance(event) && (if (tag == null) tags.isEmpty() else tag in tags)) {
                block(scope, event)
            }
        }
    }
}
