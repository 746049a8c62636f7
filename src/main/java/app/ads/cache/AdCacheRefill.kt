package app.ads.cache

import android.util.Log

/**
 * Runs after a cached ad was taken for a trigger point: logs the show id it left with and loads
 * a new one, so the next trigger point finds the cache full again.
 */
class AdCacheRefill(private val popShowId: String?, private val position: Int) {
    fun run() {
        Log.e("KAD_ADS_CACHE", "popped $popShowId at $position, refilling")
        AdCache.fill(position)
    }
}
