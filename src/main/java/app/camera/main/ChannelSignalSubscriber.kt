/*
 * Loops over the bus's channel source, forwarding only BannerVisibleEvents with a matching tag to
 * the handler until the iterator reports no more events.
 */
package app.camera.main

import app.camera.event.BannerVisibleEvent
import bus.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 *  订阅数据流
 */
public suspend inline fun CoroutineScope.subscribeSignals(vararg topics: String?, handler: suspend CoroutineScope.(BannerVisibleEvent) -> Unit) {
    val channelReceiver = EventBus.instance.channelSource().iterator()
    while (channelReceiver.hasNext()) {
        val channelEvent = channelReceiver.next()
        // Events of other types are skipped, and an empty topics list lets every tag through.
        if (channelEvent.event is BannerVisibleEvent && (topics.isEmpty() || channelEvent.tag in topics)) handler(channelEvent.event as BannerVisibleEvent)
    }
}
