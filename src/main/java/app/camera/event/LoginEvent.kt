package app.camera.event

/**
 * Login: a WeChat authorisation arrived (its code, and the openId as token), or a login finished
 * (no values).
 */
data class LoginEvent(val code: String = "", val token: String? = "")
