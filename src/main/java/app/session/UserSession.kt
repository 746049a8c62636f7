package app.session

/** The signed-in user's session; AdEventBridge touches it when the user logs out. */
class UserSession private constructor() {

    companion object {
        @JvmField
        val instance = UserSession()
    }
}
