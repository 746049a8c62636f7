package mainpage

import app.camera.event.BannerVisibleEvent
import app.camera.event.DateFormatEvent
import app.camera.event.LocationEvent
import app.camera.event.LocationVisibleEvent
import app.camera.event.LoginEvent
import app.camera.event.LogoutEvent
import app.camera.event.MainFlagEvent
import app.camera.event.MainToggleEvent
import app.camera.event.MainVisibleEvent
import app.camera.event.MessageEvent
import app.camera.event.PayloadEvent
import app.camera.event.RemarkEvent
import app.camera.event.RemarkVisibleEvent
import app.camera.event.TimeEvent
import app.camera.event.UserUpdatedEvent
import bus.EventBus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One subscription of the main screen to the event bus: until the coroutine that runs it ends,
 * every event of [type] whose tag is one of [tags] (with no tags: every untagged event) goes to
 * [handler]. The receivers below fix the type of each of MainActivity's subscriptions.
 */
open class MainEventReceiver(
    private val type: Class<*>,
    private val tags: Array<String>,
    private val handler: suspend (CoroutineScope, Any) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (envelope in EventBus.openSubscription()) {
            val event = envelope.event
            val tag = envelope.tag
            if (type.isInstance(event) && (if (tag == null) tags.isEmpty() else tag in tags)) {
                handler(scope, event)
            }
        }
    }
}

/** A new location text. */
class LocationEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(LocationEvent::class.java, tags, handler)

/** A login finished. */
class LoginEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(LoginEvent::class.java, tags, handler)

/** The account was signed out. */
class LogoutEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(LogoutEvent::class.java, tags, handler)

/** The user's info changed. */
class UserUpdatedEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(UserUpdatedEvent::class.java, tags, handler)

/** The clock moved: the watermark's date and time move on. */
class MessageEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(MessageEvent::class.java, tags, handler)

/** The camera settings changed. */
class PayloadEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(PayloadEvent::class.java, tags, handler)

/** The watermark is to be shown or hidden. */
class BannerVisibleEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(BannerVisibleEvent::class.java, tags, handler)

class MainFlagEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(MainFlagEvent::class.java, tags, handler)

class MainToggleEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(MainToggleEvent::class.java, tags, handler)

class MainVisibleEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(MainVisibleEvent::class.java, tags, handler)

/** A shooting time was chosen. */
class TimeEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(TimeEvent::class.java, tags, handler)

/** A date style was chosen. */
class DateFormatEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(DateFormatEvent::class.java, tags, handler)

/** A mask item was edited. */
class RemarkEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(RemarkEvent::class.java, tags, handler)

/** The remark is to be shown or hidden. */
class RemarkVisibleEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(RemarkVisibleEvent::class.java, tags, handler)

/** A mask item is to be shown or hidden. */
class LocationVisibleEventReceiver(tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit, cont: Continuation<*>?) :
    MainEventReceiver(LocationVisibleEvent::class.java, tags, handler)
