package com.valsazo.http.base.tool.lib_hlyj_base

import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * Hears the events of a feed ad placement: asked for, loaded, shown, clicked, or failed.
 */
interface FeedAdEventListener {
    fun onTrigger(adUnitId: String)

    fun onLoad(adUnitId: String)

    fun onAdShow(ad: TTFeedAd, adUnitId: String, position: Int)

    fun onAdClick(ad: TTFeedAd, adUnitId: String)

    fun onError(msg: String, adUnitId: String)
}
