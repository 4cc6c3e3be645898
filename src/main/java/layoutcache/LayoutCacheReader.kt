package layoutcache

import com.obnomex.component.layout.data.store.LayoutCacheHandle
import com.obnomex.component.layout.model.Layout

/**
 * Reads back a cached layout by its handle.
 */
interface LayoutCacheReader {
    fun get(handle: LayoutCacheHandle): Layout?
}
