package app.camera.event

/** Something on the main page was shown or hidden. */
data class MainVisibleEvent(val flag: Boolean)
