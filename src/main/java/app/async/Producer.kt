package app.async

/** Starts producing a value for an emitter and returns the handle of that production. */
interface Producer {
    fun produce(emitter: Emitter): Any
}

/** Receives what a Producer makes; onCancel registers what to run when the consumer cancels. */
interface Emitter {
    fun onCancel(cancellation: Any)
}

/** One production for [emitter], as returned by Producer.produce. */
class ProducerHandle(val emitter: Emitter)
