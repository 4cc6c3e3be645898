/*
 * Adapts an item action click into a three-argument callback, handing block, item and index
 * unchanged to onItemActionAt.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.paging.PagedBlock

class BlockItemActionLinkFunction(
    private val viewModel: EntityLayoutViewModel
) : (PagedBlock, Item, Int) -> Unit {

    override fun invoke(
        block: PagedBlock,
        item: Item,
        index: Int
    ) {
        viewModel.onItemActionAt(block, item, index)
    }
}
