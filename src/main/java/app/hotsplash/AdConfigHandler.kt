package app.hotsplash

import android.app.Activity
import android.util.Log
import kotlin.jvm.internal.Ref

/**
 * Hears the answer of the ad cache for a trigger point (AdController.loadAd): the ad, already
 * shown by the cache, is kept in ref and flag notes that an answer came; then step runs. With no
 * ad cached, done runs at once, since no close will come to move the screen on.
 */
class AdConfigHandler(
    private val step: () -> Unit,
    private val activity: Activity,
    private val position: Int,
    private val ref: Ref.ObjectRef<Any?>,
    private val flag: Ref.BooleanRef,
    private val done: () -> Any?
) : (Any?) -> Any? {
    override fun invoke(ad: Any?): Any? {
        Log.e("KadControler", "ad for $position on ${activity.javaClass.simpleName}: $ad")
        flag.element = true
        ref.element = ad
        step()
        if (ad == null) done()
        return Unit
    }
}
