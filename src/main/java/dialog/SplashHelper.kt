package dialog

/** The agreement dialog of the first start, under the name the splash screen keeps it by. */
typealias SplashHelper = app.dialog.AgreementDialog
