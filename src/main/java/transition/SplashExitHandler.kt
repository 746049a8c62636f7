package transition

/** The splash-screen exit under the name the hot splash uses. */
typealias SplashExitHandler = anim.ExitAnimationListener
