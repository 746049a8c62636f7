package app.camera.event

/** A mask item's button was clicked (posted with true). */
data class StateEvent(val state: Boolean)
