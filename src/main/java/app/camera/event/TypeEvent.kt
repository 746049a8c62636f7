package app.camera.event

/** A mask was chosen: its type and its index (style) within that type. */
data class TypeEvent(val type: Int, val index: Int)
