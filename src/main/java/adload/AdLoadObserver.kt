package adload

import android.app.Activity
import app.ads.loader.AdRecord
import kotlin.jvm.internal.Ref

/**
 * Watches one ad load of a screen: counts each delivery, keeps the ad in [adRef], runs [task], and
 * when no ad came (the cache had none) calls [done] so the screen goes on as if the ad had closed.
 * A delivered ad is already showing; its close reaches the screen's AdListener.
 */
class AdLoadObserver(
    private val task: () -> Unit,
    private val activity: Activity,
    private val position: Int,
    private val adRef: Ref.ObjectRef<AdRecord?>,
    private val countRef: Ref.IntRef,
    private val done: () -> Unit,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        countRef.element++
        adRef.element = value as AdRecord?
        task()
        if (value == null && !activity.isFinishing) done()
        return Unit
    }
}
