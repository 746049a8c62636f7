package app.camera.event

/** A shooting time was chosen for the mask, in milliseconds. */
data class TimeEvent(val time: Long)
