/*
 * Waits 500 ms, then launches ApplyFilterCoroutine on the main thread in the activity's lifecycle
 * scope. If the running coroutine is cancelled during the wait, `delay` throws and nothing is
 * launched.
 */
package app.camera.main

import com.melsavan.camera.biz.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartupDelayCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        activity.lifecycleScope.launch(
            Dispatchers.Main,
            block = ApplyFilterCoroutine(activity, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
