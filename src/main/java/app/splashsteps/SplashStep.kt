package app.splashsteps

import android.app.Activity
import kotlin.jvm.internal.Ref

/**
 * Run once an ad from the cache has been handed to a screen (kind 5): while the screen is still
 * in use, the screen lets go of the ad it kept in ref, since the ad is now shown.
 */
class SplashStep(private val kind: Int, private val ref: Ref.ObjectRef<Any?>, private val activity: Activity) :
    () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing) ref.element = null
    }
}
