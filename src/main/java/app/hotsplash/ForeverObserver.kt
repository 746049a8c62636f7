package app.hotsplash

/** The observer that wraps AdConfigHandler, under the hot splash's name. */
typealias ForeverObserver = app.ui.bindphone.FunctionObserver
