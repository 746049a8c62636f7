package app.camera.main

import app.camera.event.SubscribedEvent
import kotlinx.coroutines.CoroutineScope

/** What FilteredCollectLambda hands each SubscribedEvent from the bus to. */
typealias CollectAction = suspend (CoroutineScope, SubscribedEvent) -> Unit
