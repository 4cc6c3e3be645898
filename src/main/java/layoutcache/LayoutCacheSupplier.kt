package layoutcache

import com.obnomex.component.layout.domain.cache.LayoutCacheHandle
import com.obnomex.component.layout.domain.core.model.Layout

/**
 * Reads back a layout taken into the in-memory layout cache, by the handle that
 * LayoutCacheConsumer handed out; null once it is gone. Implemented by LayoutCacheRepository.
 */
interface LayoutCacheSupplier {

    fun get(handle: LayoutCacheHandle): Layout?
}
