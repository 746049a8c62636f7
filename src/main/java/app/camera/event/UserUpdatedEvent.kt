package app.camera.event

/** The user's info changed and was saved (after binding a phone number). */
class UserUpdatedEvent
