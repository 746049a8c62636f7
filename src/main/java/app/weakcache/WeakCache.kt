package app.weakcache

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** The weakly held part of the image memory cache; size is the bitmap's byte count. */
interface WeakCache {
    fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
}
