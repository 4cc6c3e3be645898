package layoutcache

/**
 * A map that keeps at most [capacity] entries: putting one more drops the entry that was put
 * first. LayoutCacheRepository holds its layouts in one.
 */
class FifoMap<K, V>(private val capacity: Int) : LinkedHashMap<K, V>() {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
        return size > capacity
    }
}
