// Stand-in for the Channel event bus library: one app-wide bus on kotlinx.coroutines channels.
// Every posted event reaches every open subscription; each receiver keeps the types and tags it wants.
package bus

import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel

object EventBus {

    private val subscriptions = CopyOnWriteArraySet<Channel<ChannelEvent>>()

    /** The bus itself, under the names the callers reach it by. */
    val instance: EventBus get() = this
    val channel: EventBus get() = this

    /** Sends [event] (with an optional [tag]) to every open subscription. */
    fun post(event: Any, tag: String? = null) {
        val envelope = ChannelEvent(event, tag)
        for (subscription in subscriptions) {
            subscription.trySend(envelope)
        }
    }

    /**
     * A new subscription: it gets every event posted from now on. The coroutine that first iterates
     * it owns it; when that coroutine ends or is cancelled, the subscription closes.
     */
    fun openSubscription(): ReceiveChannel<ChannelEvent> {
        val channel = Channel<ChannelEvent>(Channel.UNLIMITED)
        channel.invokeOnClose { subscriptions.remove(channel) }
        subscriptions.add(channel)
        return Subscription(channel)
    }

    fun channelSource(): ReceiveChannel<ChannelEvent> = openSubscription()

    /**
     * Receives, until the calling coroutine ends, every event of type [T] whose tag is one of [tags]
     * (with no tags: every untagged event), and hands each to [block].
     */
    suspend inline fun <reified T> receive(tags: Array<out String>, noinline block: suspend (T) -> Unit) {
        for (envelope in openSubscription()) {
            val event = envelope.event
            val tag = envelope.tag
            if (event is T && (if (tag == null) tags.isEmpty() else tag in tags)) {
                block(event)
            }
        }
    }

    private class Subscription(private val channel: Channel<ChannelEvent>) : ReceiveChannel<ChannelEvent> by channel {

        override fun iterator(): ChannelIterator<ChannelEvent> = OwnedIterator(channel)
    }

    /** Binds the subscription to the coroutine that iterates it, so it never outlives it. */
    private class OwnedIterator(private val channel: Channel<ChannelEvent>) : ChannelIterator<ChannelEvent> {

        private val iterator = channel.iterator()
        private var owned = false

        override suspend fun hasNext(): Boolean {
            if (!owned) {
                owned = true
                coroutineContext[Job]?.invokeOnCompletion { channel.cancel() }
            }
            return iterator.hasNext()
        }

        override fun next(): ChannelEvent = iterator.next()
    }
}
