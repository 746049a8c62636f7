package app.ads.cache

import android.util.Log
import app.ads.loader.AdCacheHelper
import app.ads.loader.AdRecord
import app.ads.loader.AdType
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.valsazo.http.base.tool.lib_hlyj_base.BaseApplication

/**
 * The process-wide store of preloaded ads. Its instance is also the lock over its lists: the
 * records ready to show and how many of each type have been kept.
 */
class AdCache private constructor() {
    val typeCounts: MutableMap<AdType, Int> = HashMap()
    val records: MutableList<AdRecord> = ArrayList()

    /** A record left the cache to be shown: it no longer counts for its type. */
    fun onAdRemoved(record: AdRecord) {
        typeCounts[record.adType] = maxOf(0, (typeCounts[record.adType] ?: 0) - 1)
    }

    companion object {
        @JvmField
        val instance = AdCache()

        /** How many interstitials are kept ready, loaded ones and loading ones together. */
        const val SIZE = 1

        /** The interstitial (full-screen video) placement of the ad account. */
        const val INTERSTITIAL_CODE_ID = "YOUR_INTERSTITIAL_CODE_ID"

        /**
         * Loads interstitials until the cache holds SIZE of them, counting the ones still loading;
         * a loaded one enters the cache once its video is cached. Safe off the main thread.
         */
        @JvmStatic
        fun fill(position: Int) {
            val missing = synchronized(instance) {
                SIZE - (instance.typeCounts[AdType.interstitial] ?: 0) - AdPendingSet.instance.size
            }
            Log.e("KAD_ADS_CACHE", "fill position $position, missing $missing")
            repeat(maxOf(0, missing)) { load() }
        }

        private fun load() {
            val record = AdRecord(AdType.interstitial)
            AdPendingSet.instance.add(record)
            val slot = AdSlot.Builder().setCodeId(INTERSTITIAL_CODE_ID).setOrientation(1)
                .setMediationAdSlot(MediationAdSlot.Builder().build()).build()
            val adNative = TTAdSdk.getAdManager().createAdNative(BaseApplication.getApplication())
            adNative.loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    Log.e("KAD_ADS_CACHE", "interstitial load failed: $code $message")
                    AdPendingSet.instance.remove(record)
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    record.videoAd = ad
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    if (record.videoAd == null) record.videoAd = ad
                    if (record.videoAd != null) AdCacheHelper.addToCache(record) else AdPendingSet.instance.remove(record)
                }
            })
        }
    }
}
