package app.splash

import com.bytedance.sdk.openadsdk.CSJSplashAd

/**
 * Hears the splash ad of SplashAdManager; each event is one splash report (B0101 to B0106):
 * asked for, shown (with the ad type), clicked, closed, rendered, failed with a message, and
 * finished (no ad left to show, so the splash screen moves on).
 */
interface SplashEventListener {
    /** B0101: the ad of this placement is asked for. */
    fun onTrigger(adUnitId: String)

    /** B0102: the ad is on screen. */
    fun onSplashShow(ad: CSJSplashAd, adUnitId: String?, ocode: Int)

    /** B0103: the ad was clicked. */
    fun onSplashB0103(ad: CSJSplashAd, adUnitId: String?)

    /** B0104: the ad was closed (skipped or run out). */
    fun onSplashB0104(ad: CSJSplashAd, adUnitId: String)

    /** B0106: the ad has rendered. */
    fun onSplashB0106(ad: CSJSplashAd, adUnitId: String?)

    /** B0105: a load or render failed, or the wait timed out. */
    fun onError(msg: String)

    /** No ad (left) to show: the splash screen goes on. */
    fun onFinish()
}
