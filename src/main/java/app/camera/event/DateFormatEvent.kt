package app.camera.event

/** A date style was chosen for the mask: a SimpleDateFormat pattern. */
data class DateFormatEvent(val format: String)
