package app.bidding

/** Tells a bidding ad that it won at its price (TaskRunnable kind 9). */
class WinNoticeTask(val ad: Bidder, private val cpm: Double) {

    /** A bidding ad. */
    interface Bidder {
        fun sendWinNotification(price: Int)
    }

    fun getCpm(): Double = cpm
}
