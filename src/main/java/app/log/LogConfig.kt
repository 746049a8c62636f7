package app.log

/** A log line printer: println writes one line. */
interface LogConfig {
    fun println(s: String)
}
