package app.ads.loader

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * One loaded ad, kept in the ad cache until a screen asks for it: its type, the show id and price
 * that its reports carry, and show(), which lays it over the current screen. The screen hears its
 * events when it is an AdListener, and so does AdController.listener.
 */
open class AdRecord(val adType: AdType = AdType.interstitial) {
    /** The loaded full-screen video ad; null until its load has answered. */
    var videoAd: TTFullScreenVideoAd? = null

    /** The id of this ad's show, as the mediation reports it. */
    fun popShowId(): String? = videoAd?.mediationManager?.showEcpm?.requestId

    /** The price of this ad's show. */
    fun extraInfo(): Any? = videoAd?.mediationManager?.showEcpm?.ecpm

    /**
     * Shows the ad over the current activity, on the main thread; the position is the trigger point.
     * An activity that is closing (the hot splash, say) takes no ad: it waits for the next one in use.
     */
    open fun show(position: Int) {
        val ad = videoAd ?: return
        AdCacheHelper.currentActivity?.runOnUiThread {
            // The screen in use when the show runs: the user may have left the one that asked.
            val activity = AdCacheHelper.currentActivity ?: return@runOnUiThread
            if (activity.isFinishing) {
                AdCacheHelper.waiting = this
                return@runOnUiThread
            }
            ad.setFullScreenVideoAdInteractionListener(Events(activity))
            ad.showFullScreenVideoAd(activity)
        }
    }

    override fun toString(): String = "AdRecord($adType, ${popShowId()})"

    private inner class Events(activity: Activity) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        private val listeners = listOfNotNull(activity as? AdListener, AdController.listener)

        override fun onAdShow() = listeners.forEach { it.onAdShow(this@AdRecord) }

        override fun onAdVideoBarClick() = listeners.forEach { it.onAdClick(this@AdRecord) }

        override fun onAdClose() {
            listeners.forEach { it.onAdClose(this@AdRecord) }
            videoAd?.mediationManager?.destroy()
        }

        override fun onVideoComplete() {
        }

        override fun onSkippedVideo() = listeners.forEach { it.onSkipped() }
    }
}
