package app.camera.event

/** The clock moved (a minute passed, or the time, date or zone was changed): MainReceiver posts it. */
class MessageEvent
