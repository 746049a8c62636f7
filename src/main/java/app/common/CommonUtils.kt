package app.common

/** Small helpers of the ad reports. */
object CommonUtils {

    private val counters = HashMap<String, Int>()

    /**
     * The next number of the sequence named [key], going up by [step] from 0: 1, 2, 3 … with step
     * 1. The sequences start again with each launch of the app.
     */
    @Synchronized
    fun nextSeq(step: Int, key: String): Any {
        val next = (counters[key] ?: 0) + step
        counters[key] = next
        return next
    }

    /** [prefix] followed by [number]. */
    fun concat(number: Int, prefix: String): String = prefix + number
}
