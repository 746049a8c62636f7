package app.ads.loader

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.ads.cache.AdCache
import app.ads.cache.AdCacheRefill
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdLoadCoroutine(
    private val position: Int,
    private val result: MutableLiveData<AdRecord?>
) {
    fun load() {
        Log.e("KadControler", "load 广告 >>>")

        val cache = AdCache.instance
        // 从缓存中取出一个插屏广告
        val ad: AdRecord? = synchronized(cache) {
            Log.e("KAD_ADS_CACHE", "ad cache 获取广告")
            val outcome = runCatching {
                val found = cache.records.firstOrNull { it.adType == AdType.interstitial }
                if (found != null) {
                    val removed = cache.records.remove(found)
                    cache.onAdRemoved(found)
                    if (removed) {
                        Log.e("KAD_ADS_CACHE", "ad cache 从缓存中删除成功")
                    } else {
                        Log.e("KAD_ADS_CACHE", "ad cache 从缓存中删除报错")
                    }
                    // Leaves the lock with the found ad; only a miss or a thrown exception reaches
                    // the null below.
                    return@synchronized found
                }
                Log.e("KAD_ADS_CACHE", "没找找到匹配类型的广告")
            }
            if (outcome.exceptionOrNull() != null) {
                Log.e("KAD_ADS_CACHE", "ad cache 获取广告出错 1")
            } else {
                Log.e("KAD_ADS_CACHE", "ad cache 获取广告出错 2")
            }
            null
        }
        ad?.let {
            // Ordinals 0 and 1 start the cache refill; any other type only logs, but the ad is
            // still shown.
            when (it.adType.ordinal) {
                0 -> {
                    val lastPopShowId = it.popShowId()
                    GlobalScope.launch {
                        AdCacheRefill(
                            lastPopShowId,
                            position
                        ).run()
                    }
                }

                1 -> {
                    val lastPopShowId = it.popShowId()
                    GlobalScope.launch {
                        AdCacheRefill(
                            lastPopShowId,
                            position
                        ).run()
                    }
                }

                else -> {
                    Log.e(
                        "mira_CacheHelper",
                        "popAd 消耗广告异常"
                    )
                }
            }
        }
        ad?.show(position)
        Log.e("KadControler", "load 广告, 结果: $ad")
        // A null value tells the observer that no interstitial was cached.
        result.postValue(ad)
        // The refill runs only on a miss, so each hit leaves the cache one record smaller.
        if (ad == null) {
            Log.e("KadControler", "缓存为空，开始补充广告")
            AdCache.fill(position)
        }
    }
}
