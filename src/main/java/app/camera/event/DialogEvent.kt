package app.camera.event

/**
 * The watermark's custom entries changed (AddCustomMaskActivity posts it): the edit dialog shows
 * its list again and the chooser's pages mark the stored choice again.
 */
class DialogEvent
