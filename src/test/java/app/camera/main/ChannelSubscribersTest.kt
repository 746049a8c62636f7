package app.camera.main

import app.camera.event.MessageEvent
import app.camera.event.PayloadEvent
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
}
