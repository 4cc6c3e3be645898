/*
 * Stores layouts in a synchronized FifoMap of capacity 10 under random UUID keys. store returns a
 * LayoutCacheHandle that carries the key along with the layout's entity id and type, and get looks
 * the layout up by that key.
 */
package com.obnomex.component.layout.data.store

import com.obnomex.component.layout.model.Layout
import layoutcache.FifoMap
import layoutcache.LayoutCacheReader
import layoutcache.LayoutCacheWriter
import java.util.Collections
import java.util.UUID
import javax.inject.Inject

class LayoutCacheRepository @Inject constructor() : LayoutCacheReader, LayoutCacheWriter {

    private val cache: MutableMap<String, Layout> = Collections.synchronizedMap(FifoMap<String, Layout>(CACHE_CAPACITY))

    /**
     * Only handle.key is used for the lookup; entityId and entityType play no part, and an unknown
     * key yields null.
     */
    override fun get(handle: LayoutCacheHandle): Layout? {
        return cache[handle.key]
    }

    override fun store(layout: Layout): LayoutCacheHandle {
        val handle = LayoutCacheHandle(
            entityId = layout.entity.id,
            entityType = layout.entity.type,
            key = UUID.randomUUID().toString()
        )

        cache[handle.key] = layout

        return handle
    }

    private companion object {
        const val CACHE_CAPACITY = 10
    }
}
