package app.camera.event

/** The main page's toggle was switched on or off. */
data class MainToggleEvent(val flag: Boolean)
