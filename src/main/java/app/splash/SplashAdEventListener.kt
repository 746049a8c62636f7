package app.splash

import com.bytedance.sdk.openadsdk.CSJSplashAd

/**
 * adTag is the code id sent with listener events. tag is the slot label used to pick the next ad.
 */
class SplashAdEventListener(private val manager: SplashAdManager, private val adTag: String, private val tag: String, private val preload: Boolean) : CSJSplashAd.SplashAdListener {

    override fun onSplashAdClick(ad: CSJSplashAd) {
        manager.listener.onSplashB0103(ad, adTag)
    }

    override fun onSplashAdShow(ad: CSJSplashAd) {
        manager.listener.onSplashShow(ad, adTag, manager.adType)
    }

    override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
        manager.listener.onSplashB0104(ad, adTag)
        ad.mediationManager?.destroy()
        // After 300 ms, the other slot's ad is tried on the main thread.
        manager.mainHandler.value.postDelayed(
            SplashReopenTask(manager, tag, preload),
            300L
        )
    }
}
