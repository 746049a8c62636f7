package app.camera.event

/** The main page's banner is to be shown (true) or hidden (false). */
data class BannerVisibleEvent(val flag: Boolean)
