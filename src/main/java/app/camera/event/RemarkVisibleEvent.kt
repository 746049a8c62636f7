package app.camera.event

/** The mask's remark is to be shown (true) or hidden (false). */
data class RemarkVisibleEvent(val flag: Boolean)
