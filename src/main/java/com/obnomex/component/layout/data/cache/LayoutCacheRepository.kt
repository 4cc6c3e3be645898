/*
 * Keeps built Layout objects in memory, so callers can pass a small LayoutCacheHandle instead of
 * the layout itself. cache stores a layout under a fresh random UUID key and returns a handle
 * carrying that key plus the entity's id and type. get looks the key up again.
 */
package com.obnomex.component.layout.data.cache

import com.obnomex.component.layout.domain.cache.LayoutCacheHandle
import com.obnomex.component.layout.domain.core.model.Layout

import java.util.Collections
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import caching.BoundedMap

import layoutcache.LayoutCacheConsumer as LayoutCache
import layoutcache.LayoutCacheSupplier

@Singleton
class LayoutCacheRepository @Inject constructor() : LayoutCacheSupplier, LayoutCache {
    /**
     * Wrapped with Collections.synchronizedMap so that concurrent get and cache calls share one
     * lock. BoundedMap receives MAX_SIZE as its bound.
     */
    private val cache = Collections.synchronizedMap(BoundedMap<String, Layout>(MAX_SIZE))

    /**
     * Returns null when the handle's key is not in the map.
     */
    override fun get(handle: LayoutCacheHandle): Layout? = cache[handle.key]

    override fun cache(layout: Layout): LayoutCacheHandle {
        val entity = layout.entity
        val entityId = entity.id
        val entityType = entity.type
        // Each call makes a new random key, so caching the same layout twice gives two entries and
        // two distinct handles.
        val key = UUID.randomUUID().toString()
        val handle = LayoutCacheHandle(entityId, entityType, key)

        cache[handle.key] = layout

        return handle
    }

    companion object {
        private const val MAX_SIZE = 10
    }
}
