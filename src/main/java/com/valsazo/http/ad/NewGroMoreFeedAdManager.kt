/*
 * Control runs from loadAd to the SDK's feedAdListener, then to showAd, then to
 * expressRenderListener, all sharing ttFeedAd. onFeedAdLoad stores the ad and calls showAd itself.
 * showAd attaches the render listener and starts rendering, and a successful render puts the ad's
 * view into the container. destroy clears the ad, after which showAd and the callbacks find
 * nothing to act on.
 */
package com.valsazo.http.ad

import app.ads.loader.AdController

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

import com.bravanix.ad.mds.utils.AdCallbackHolder

/**
 * Loads one feed ad, renders it as an express template into the container, and reports trigger,
 * load, show, click and render errors to AdController.feedEventListener.
 */
class NewGroMoreFeedAdManager(
    private val activity: Activity,
    private val adUnitId: String,
    private val adContainer: FrameLayout?,
    private val position: Int
) {
    private var ttFeedAd: TTFeedAd? = null
    /**
     * A width of 0 makes loadAd request the screen width in dp instead. For example, a 360 dp
     * screen gives 360f.
     */
    private var width = 0
    private var height = 0

    companion object {
        private const val TAG = "dev"
    }

    private val feedAdListener: TTAdNative.FeedAdListener =
        object : TTAdNative.FeedAdListener {
            // A load error is only logged; nothing is sent to AdController.feedEventListener for
            // it.
            override fun onError(code: Int, message: String?) {
                Log.e(TAG, "广告加载失败: $code, $message")
            }

            override fun onFeedAdLoad(ttFeedAds: List<TTFeedAd?>?) {
                if (ttFeedAds.isNullOrEmpty()) {
                    Log.e(TAG, "广告加载成功但返回空列表")
                    return
                }

                // Only the first entry is used, matching the single ad requested with
                // setAdCount(1).
                ttFeedAd = ttFeedAds[0]
                AdController.feedEventListener?.onLoad(adUnitId)

                showAd()
            }
        }

    /**
     * 绑定广告与视图
     */
    private val expressRenderListener: MediationExpressRenderListener =
        object : MediationExpressRenderListener {
            override fun onRenderSuccess(
                view: View?,
                width: Float,
                height: Float,
                isExpress: Boolean
            ) {
                // 将广告视图添加到指定容器中
                val adView = ttFeedAd?.adView
                // The ad's own adView is added, not the view passed to this callback. Clearing the
                // container first leaves only this ad in it, and a null container gets nothing.
                if (adView != null) {
                    adContainer?.run {
                        removeAllViews()
                        addView(adView)
                    }
                }
            }

            override fun onRenderFail(
                view: View?,
                msg: String?,
                code: Int
            ) {
                Log.e(TAG, "广告渲染失败: $code, $msg")
                // A null message is replaced by fixed text, so the listener always receives a
                // string.
                AdController.feedEventListener?.onError(msg ?: "广告渲染失败", adUnitId)
            }

            override fun onAdClick() {
                ttFeedAd?.run {
                    AdController.feedEventListener?.onAdClick(this, adUnitId)
                }
            }

            override fun onAdShow() {
                if (ttFeedAd != null) {
                    ttFeedAd?.run {
                        AdController.feedEventListener?.onAdShow(this, adUnitId, position)
                    }
                } else {
                    Log.e(TAG, "ttFeedAd是空的")
                }
            }
        }

    /**
     * 加载广告
     */
    fun loadAd() {
        // With the VIP flag at 1, the method returns before onTrigger, so nothing is reported.
        if (AdCallbackHolder.getInstance().getVipFlag() == 1) return
        val adSlot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setExpressViewAcceptedSize(
                if (width == 0)
                    activity.resources.configuration.screenWidthDp.toFloat()
                else width.toFloat(),
                0f
            )
            .setAdCount(1)
            .build()

        // 加载广告
        val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // onTrigger fires before the request is sent, so for a given unit it comes before onLoad.
        AdController.feedEventListener?.onTrigger(adUnitId)
        ttAdNative.loadFeedAd(adSlot, feedAdListener)
    }

    /**
     * Only loadAd reads these values, so they must be set before it runs. loadAd passes 0f as the
     * height whatever is stored here.
     */
    fun setFeedAdWidth(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun showAd() {
        if (ttFeedAd == null) {
            Log.e(TAG, "请先加载广告或等待广告加载完毕")
            return
        }

        // Rendering starts only for an express ad. A missing mediation manager or a non-express ad
        // is only logged.
        ttFeedAd?.mediationManager?.let {
            if (it.isExpress) {
                ttFeedAd?.setExpressRenderListener(expressRenderListener)
                ttFeedAd?.render()
            } else {
                Log.e(TAG, "广告未准备好或不是模板广告")
            }
        } ?: Log.e(TAG, "mediationManager为空")
    }

    fun destroy() {
        ttFeedAd?.destroy()
        // Clearing the reference makes showAd return early and the click and show callbacks skip
        // reporting until another ad loads.
        ttFeedAd = null
    }
}
