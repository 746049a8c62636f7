package handlers

import app.camera.event.DateFormatEvent
import app.camera.event.LocationEvent
import app.camera.event.RemarkEvent
import bus.EventBus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The image editor's bus receivers for edits of its watermark, one for each kind of event: each
 * hands every event of its type sent with one of [tags] (none: every untagged one) to its block,
 * for as long as the coroutine that runs it lives. (Its receiver of a newly chosen watermark,
 * PermissionTask, is events.ViewEventReceiver.)
 */

/** The watermark's date format changed: [DateFormatEvent]. */
class PermissionTaskA(
    private val tags: Array<String>,
    private val block: suspend (CoroutineScope, Any) -> Unit,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.receive<DateFormatEvent>(tags) { block(scope, it) }
    }
}

/** A line of the watermark was edited: [RemarkEvent]. */
class PermissionTaskB(
    private val tags: Array<String>,
    private val block: suspend (CoroutineScope, Any) -> Unit,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.receive<RemarkEvent>(tags) { block(scope, it) }
    }
}

/** The watermark's place changed: [LocationEvent]. */
class PermissionTaskC(
    private val tags: Array<String>,
    private val block: suspend (CoroutineScope, Any) -> Unit,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.receive<LocationEvent>(tags) { block(scope, it) }
    }
}
