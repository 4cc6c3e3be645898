package app.collections

import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap

/**
 * Ordered key/value registry: entries are found by key and read back by index. Keys that are not
 * registered map to the fallback index, which is the current size and so names no entry.
 */
class LruMap<K, V> : ArrayMap<K, V> {

    constructor() : super()

    constructor(map: SimpleArrayMap<K, V>?) : super(map)

    /** Index of the key, or a negative number when it is not registered. */
    fun indexOf(key: K): Int = indexOfKey(key)

    fun getFallbackIndex(): Int = size
}
