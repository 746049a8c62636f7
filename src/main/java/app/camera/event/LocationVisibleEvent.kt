package app.camera.event

/** A mask item (by title, "地点" for the location) is to be shown or hidden. */
data class LocationVisibleEvent(val title: String, val visible: Boolean)
