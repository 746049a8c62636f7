package continuation

/**
 * Something a coroutine holds while it runs and gives back once: [releaseIntercepted] marks it
 * released, after which it must not be used.
 */
abstract class BaseContinuation {
    var released: Boolean = false
        private set

    open fun releaseIntercepted() {
        released = true
    }
}
