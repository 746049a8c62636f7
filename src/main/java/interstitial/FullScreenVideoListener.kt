package interstitial

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * Loads [ad]'s full-screen video: a load error goes to its callback; a loaded video is shown over
 * the activity once cached, and its show, click, skip and close go to the callback.
 */
class FullScreenVideoListener(private val ad: FullScreenAd) : TTAdNative.FullScreenVideoAdListener {

    override fun onError(code: Int, message: String) {
        ad.callback?.onLoadError(ad)
        ad.callback?.onError("$code:$message")
    }

    override fun onFullScreenVideoAdLoad(video: TTFullScreenVideoAd) {
        ad.callback?.onLoad(ad)
        video.setFullScreenVideoAdInteractionListener(object :
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                ad.callback?.onAdShow(ad)
            }

            override fun onAdVideoBarClick() {
                ad.callback?.onAdClick(ad)
            }

            override fun onAdClose() {
                ad.callback?.onAdClose(ad)
            }

            override fun onVideoComplete() {
            }

            override fun onSkippedVideo() {
                ad.callback?.onSkipped()
            }
        })
    }

    override fun onFullScreenVideoCached(video: TTFullScreenVideoAd) {
        ad.callback?.onSuccess(ad)
        if (!ad.activity.isFinishing) video.showFullScreenVideoAd(ad.activity)
    }
}
