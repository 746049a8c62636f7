package ad

/** The full-screen (interstitial video) ad code ids of the main screen, the first one in use. */
object AdCodes {
    val ids: List<String> = listOf("YOUR_FULL_SCREEN_CODE_ID")
}
