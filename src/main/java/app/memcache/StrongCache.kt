package app.memcache

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** The strongly held part of the image memory cache. */
interface StrongCache {
    fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>)

    fun get(key: MemoryCache.Key): CacheValue?
}

/** A cached image and its extras. */
class CacheValue(val bitmap: Bitmap, val extras: Map<String, Any>)
