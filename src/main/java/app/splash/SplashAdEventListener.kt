package app.splash

import com.bytedance.sdk.openadsdk.CSJSplashAd

/**
 * codeId is the code id sent with listener events. slot is the slot label used to pick the next ad.
 */
class SplashAdEventListener(private val manager: SplashAdManager, private val codeId: String, private val slot: String, private val preload: Boolean) : CSJSplashAd.SplashAdListener {

    override fun onSplashAdClick(ad: CSJSplashAd) {
        manager.listener.onSplashB0103(ad, codeId)
    }

    override fun onSplashAdShow(ad: CSJSplashAd) {
        manager.listener.onSplashShow(ad, codeId, manager.adType)
    }

    override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
        manager.listener.onSplashB0104(ad, codeId)
        ad.mediationManager?.destroy()
        // After 300 ms, the other slot's ad is tried on the main thread.
        manager.mainHandler.value.postDelayed(
            SplashReopenTask(manager, slot, preload),
            300L
        )
    }
}
