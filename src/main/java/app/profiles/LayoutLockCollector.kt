/*
 * Collects every RefreshAuthLock target found in a layout's block items, in block order and then
 * item order.
 */
package app.profiles

import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.Target.Lock.RefreshAuthLock

internal object LayoutLockCollector : (Layout) -> List<RefreshAuthLock> {

    override fun invoke(layout: Layout): List<RefreshAuthLock> {
        val blocks = layout.blocks
        val list = mutableListOf<List<RefreshAuthLock>>()
        // Blocks without content or items are dropped, as are items with no action or target; e.g.
        // blocks [lock A, other] and [no content] give [A].
        blocks.map { block ->
            block.content?.items?.map { item -> item.action?.target }?.filterNotNull()?.filterIsInstance<RefreshAuthLock>()
        }.filterNotNull().mapTo(list) { c -> c.toList() }
        return list.flatten()
    }
}
