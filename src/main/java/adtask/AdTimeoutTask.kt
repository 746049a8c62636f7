package adtask

import android.app.Activity
import app.ads.loader.AdRecord
import kotlin.jvm.internal.Ref

/**
 * Run after each ad delivery: the screen lets go of the delivered ad (the loader has shown it
 * already) unless it is finishing.
 */
class AdTimeoutTask(
    private val kind: Int,
    private val adRef: Ref.ObjectRef<AdRecord?>,
    private val activity: Activity,
) : () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing) adRef.element = null
    }
}
