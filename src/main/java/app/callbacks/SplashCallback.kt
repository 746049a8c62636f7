package app.callbacks

/** The splash screen's steps under the name the hot splash uses (kind 7: done). */
typealias SplashCallback = splash.SplashCallback
