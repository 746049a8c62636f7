package anim

import android.app.Activity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider

/**
 * Ends the system splash screen of a splash activity (SplashActivity, kind 19; HotSplashActivity,
 * kind 9): its view is removed at once, and the activity's own splash layout shows.
 */
class ExitAnimationListener(private val activity: Activity, private val kind: Int) :
    SplashScreen.OnExitAnimationListener {
    override fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
        splashScreenViewProvider.remove()
    }
}
