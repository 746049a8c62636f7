package app.ads.cache

import app.ads.loader.AdRecord

/** The ads whose load is still in flight; they count towards the cache's share. */
class AdPendingSet private constructor() {
    private val records = HashSet<AdRecord>()

    val size: Int
        @Synchronized get() = records.size

    @Synchronized
    fun add(record: AdRecord) {
        records.add(record)
    }

    @Synchronized
    fun remove(record: AdRecord): Boolean = records.remove(record)

    companion object {
        @JvmField
        val instance = AdPendingSet()
    }
}
