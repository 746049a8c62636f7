package splash

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The splash-ad load, run in the splash screen's lifecycleScope: it runs the screen's
 * show-the-ad step (SplashCallback kind 1).
 */
class LoadSplashBlock(private val callback: SplashCallback, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback()
    }
}
