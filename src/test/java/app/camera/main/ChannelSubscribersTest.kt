/*
 * Runs every topic subscription through one helper. It launches the subscriber inside runBlocking
 * and yields once. It then posts the event under its tag and waits up to two seconds for that same
 * instance to arrive. The four tests differ only in event type, tag and the subscribe call under
 * test.
 */
package app.camera.main

import app.camera.event.BannerVisibleEvent
import app.camera.event.MessageEvent
import app.camera.event.PayloadEvent
import app.camera.event.SubscribedEvent
import bus.EventBus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen's bus subscriptions by topic: an event sent under a topic reaches its subscribers. */
@RunWith(RobolectricTestRunner::class)
class ChannelSubscribersTest {

    /** Posts [event] under [tag] and waits for it at the subscription that [subscribe] opens with the handler given. */
    private fun <T : Any> reaches(event: T, tag: String, subscribe: suspend CoroutineScope.(suspend (T) -> Unit) -> Unit) = runBlocking {
        val got = CompletableDeferred<T>()
        val subscriber = launch { subscribe { got.complete(it) } }
        // launch only schedules the subscriber on runBlocking's thread. Yielding lets it run up to
        // its first suspension before the post is sent.
        yield()
        EventBus.post(event, tag)
        assertSame(event, withTimeout(2000) { got.await() })
        // runBlocking waits for its child coroutines, so without this cancel the still-listening
        // subscriber would keep the test from ending.
        subscriber.cancel()
    }

    @Test
    fun aMessageSentUnderATopicReachesItsSubscriber() =
        reaches(MessageEvent(), "clock") { handler -> subscribeEvents("clock", "other") { handler(it) } }

    @Test
    fun aPayloadSentUnderATopicReachesItsSubscriber() =
        reaches(PayloadEvent(), "payload") { handler -> subscribePayloads("payload") { handler(it) } }

    @Test
    fun aSignalSentUnderATopicReachesItsSubscriber() =
        reaches(BannerVisibleEvent(true), "banner") { handler -> subscribeSignals("banner") { handler(it) } }

    @Test
    fun anEventOfAnAllowedTypeReachesTheCollector() =
        reaches(SubscribedEvent(), "subscribed") { handler -> FilteredCollectLambda(arrayOf<String?>("subscribed")) { _, e -> handler(e) }(this) }
}
