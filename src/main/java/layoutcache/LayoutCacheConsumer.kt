package layoutcache

import com.obnomex.component.layout.domain.cache.LayoutCacheHandle
import com.obnomex.component.layout.domain.core.model.Layout

/**
 * Takes a layout into the in-memory layout cache and hands back the handle that a destination
 * carries instead of the layout itself. Implemented by LayoutCacheRepository.
 */
interface LayoutCacheConsumer {

    fun cache(layout: Layout): LayoutCacheHandle

    fun save(layout: Layout): LayoutCacheHandle = cache(layout)

    fun cacheLayout(layout: Layout): LayoutCacheHandle = cache(layout)

    fun toCacheHandle(layout: Layout): LayoutCacheHandle = cache(layout)
}
