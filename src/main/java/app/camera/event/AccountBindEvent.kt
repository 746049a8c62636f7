package app.camera.event

/** A WeChat authorisation code for binding WeChat to the account. */
data class AccountBindEvent(val code: String)
