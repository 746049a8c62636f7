package app.camera.main

import app.camera.event.BannerVisibleEvent
import app.camera.event.MessageEvent
import app.camera.event.PayloadEvent
import app.camera.event.SubscribedEvent
import bus.EventBus
import kotlinx.coroutines.CompletableDeferred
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

    @Test
    fun aMessageSentUnderATopicReachesItsSubscriber() = runBlocking {
        val got = CompletableDeferred<MessageEvent>()
        val subscriber = launch { subscribeEvents("clock", "other") { got.complete(it) } }
        yield()
        val event = MessageEvent()
        EventBus.post(event, "clock")
        assertSame(event, withTimeout(2000) { got.await() })
        subscriber.cancel()
    }

    @Test
    fun aPayloadSentUnderATopicReachesItsSubscriber() = runBlocking {
        val got = CompletableDeferred<PayloadEvent>()
        val subscriber = launch { subscribePayloads("payload") { got.complete(it) } }
        yield()
        val event = PayloadEvent()
        EventBus.post(event, "payload")
        assertSame(event, withTimeout(2000) { got.await() })
        subscriber.cancel()
    }

    @Test
    fun aSignalSentUnderATopicReachesItsSubscriber() = runBlocking {
        val got = CompletableDeferred<BannerVisibleEvent>()
        val subscriber = launch { subscribeSignals("banner") { got.complete(it) } }
        yield()
        val event = BannerVisibleEvent(true)
        EventBus.post(event, "banner")
        assertSame(event, withTimeout(2000) { got.await() })
        subscriber.cancel()
    }

    @Test
    fun anEventOfAnAllowedTypeReachesTheCollector() = runBlocking {
        val got = CompletableDeferred<SubscribedEvent>()
        val collector = launch { FilteredCollectLambda(arrayOf<String?>("subscribed")) { _, e -> got.complete(e) }(this) }
        yield()
        val event = SubscribedEvent()
        EventBus.post(event, "subscribed")
        assertSame(event, withTimeout(2000) { got.await() })
        collector.cancel()
    }
}
