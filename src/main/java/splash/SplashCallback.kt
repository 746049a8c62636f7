package splash

import android.app.Activity
import com.lanbera.camera.biz.SplashActivity
import com.pelbezo.spsyxj.databinding.ActivitySplashBinding

/**
 * A step of the splash screen, chosen by kind: 0 makes the screen's view binding (the lazy value
 * behind getBinding), 1 shows the splash ad in the screen's ad container; any other kind is a
 * step with nothing left to do (the hot splash's "done", kind 7).
 */
class SplashCallback(private val activity: Any?, private val kind: Int) : () -> Any? {
    constructor(kind: Int) : this(null, kind)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> ActivitySplashBinding.inflate((activity as Activity).layoutInflater)
            1 -> {
                val splash = activity as SplashActivity
                splash.adLoader.show(splash.getBinding().adContainer, SPLASH_AD_TIMEOUT_MS, false)
            }
            else -> Unit
        }
    }

    companion object {
        /** How long the cold start waits for its splash ad, as the hot start does. */
        const val SPLASH_AD_TIMEOUT_MS = 10_000
    }
}
