package cache

import android.graphics.Bitmap
import android.util.LruCache

/**
 * A memory cache of decoded bitmaps by path: `cache[path]` reads, `cache.put(path, bitmap)` stores.
 */
typealias BitmapCache = LruCache<String, Bitmap>

/**
 * Holds at most maxSize bytes of bitmaps, evicting the least recently used first.
 */
class LruBitmapCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
}
