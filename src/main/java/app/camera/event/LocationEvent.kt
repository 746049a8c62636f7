package app.camera.event

/** A new location text (address) for the mask. */
data class LocationEvent(val address: String)
