package layoutcache

import com.obnomex.component.layout.data.store.LayoutCacheHandle
import com.obnomex.component.layout.model.Layout

/**
 * Caches a layout and hands back its handle.
 */
interface LayoutCacheWriter {
    fun store(layout: Layout): LayoutCacheHandle
}
