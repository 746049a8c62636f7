package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A once-a-second task: calls [task] with the count of whole seconds gone (1, 2, 3 …) each second
 * until the coroutine that runs it is cancelled.
 */
class ScopedTaskCoroutine(private val task: (Int) -> Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var seconds = 0
        while (true) {
            delay(1000L)
            seconds++
            task(seconds)
        }
    }
}
