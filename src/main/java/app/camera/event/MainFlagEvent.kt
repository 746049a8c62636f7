package app.camera.event

/** The main page's flag was switched on or off. */
data class MainFlagEvent(val flag: Boolean)
