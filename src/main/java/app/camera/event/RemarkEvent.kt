package app.camera.event

/** A mask item was edited: its title ("备注" for the remark) and its new content. */
data class RemarkEvent(val title: String, val content: String)
