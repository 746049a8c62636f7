package app.ads

import kotlinx.coroutines.flow.FlowCollector

/** The collector a [DataFlow] emits to. */
typealias DataCollector = FlowCollector<Any?>
