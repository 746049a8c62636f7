package app.ads.loader

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.ads.cache.AdPendingSet
import app.ads.cache.AdCache
import com.bytedance.sdk.openadsdk.TTAdSdk
import kotlinx.coroutines.delay

public object AdCacheHelper {
    public var currentActivity: Activity? = null
    /** A taken ad whose screen closed before it showed: the next resumed activity shows it. */
    var waiting: AdRecord? = null
    public val result: MutableLiveData<List<AdRecord>> = MutableLiveData()
    var sharedAds: List<AdRecord> = listOf()
    var adItems: List<AdRecord> = listOf()

    /**
     * The type count and the record list change together under the cache lock, so they stay in
     * step.
     */
    fun addToCache(record: AdRecord) {
        val cache = AdCache.instance
        synchronized(cache) {
            cache.typeCounts[record.adType] = (cache.typeCounts[record.adType] ?: 0) + 1
            cache.records.add(record)
        }
        // Runs after the lock is released, so the record is briefly both cached and pending.
        AdPendingSet.instance.remove(record)
    }

    /**
     * The first fill of the cache: waits (up to SDK_WAIT_MS) for the ad SDK to have started, which
     * it does after the agreement, then loads the interstitials for the start position.
     */
    suspend fun preload() {
        var waited = 0L
        while (!TTAdSdk.isSdkReady() && waited < SDK_WAIT_MS) {
            delay(100)
            waited += 100
        }
        if (TTAdSdk.isSdkReady()) fillCache(0)
    }

    /** Loads ads into the cache for the position until it holds its share. */
    fun fillCache(position: Int) {
        AdCache.fill(position)
    }

    private const val SDK_WAIT_MS = 5_000L

    /**
     * Throws when no activity was set, while loadAd only logs and returns.
     */
    public fun getContext(): Activity {
        return currentActivity
            ?: throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
    }
}
