package app.camera.event

/** The account was cancelled and the stored login removed. */
class LogoutEvent
