/*
 * Adapts a long click on an item into a callback that delegates to handleItemLink.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.paging.PagedBlock

class BlockItemLongClickFunction(
    private val viewModel: EntityLayoutViewModel
) : (PagedBlock, Item) -> Boolean {

    override fun invoke(
        block: PagedBlock,
        item: Item
    ): Boolean {
        // The Boolean from handleItemLink goes back unchanged to whoever invoked the callback.
        return viewModel.handleItemLink(block, item)
    }
}
