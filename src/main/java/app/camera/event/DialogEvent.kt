package app.camera.event

/** A dialog event; received by collectDialogEventsB, which nothing calls. Nothing posts it. */
class DialogEvent
