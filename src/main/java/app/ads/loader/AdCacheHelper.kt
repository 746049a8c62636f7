package app.ads.loader

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.ads.cache.AdPendingSet
import app.ads.cache.AdCache

public object AdCacheHelper {
    public var currentActivity: Activity? = null
    public val result: MutableLiveData<List<AdRecord>> = MutableLiveData()
    var sharedAds: List<AdRecord> = listOf()
    var adItems: List<AdRecord> = listOf()

    /**
     * The type count and the record list change together under the cache lock, so they stay in
     * step.
     */
    fun addToCache(uadView: AdRecord) {
        val cache = AdCache.instance
        synchronized(cache) {
            cache.typeCounts[uadView.adType] = (cache.typeCounts[uadView.adType] ?: 0) + 1
            cache.records.add(uadView)
            var s: String = ""
            cache.records.forEach {
                s += "${it.popShowId()}-${it.extraInfo()},"
            }
            s.toString()
            cache.records.forEach {
                it.javaClass
            }
        }
        // Runs after the lock is released, so the record is briefly both cached and pending.
        AdPendingSet.instance.remove(uadView)
    }

    /**
     * Throws when no activity was set, while loadAd only logs and returns.
     */
    public fun getContext(): Activity {
        return currentActivity
            ?: throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
    }
}
