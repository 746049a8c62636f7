package dialog

/** The agreement dialog of the first start (the main screen's privacy dialog), under the name the splash screen keeps it by. */
typealias SplashHelper = app.dialog.AgreementDialog
