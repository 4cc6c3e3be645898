/*
 * Adapts a secondary action click into a three-argument callback, handing block, item and index
 * unchanged to onItemSecondaryActionAt.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.paging.PagedBlock

class BlockItemSecondaryActionFunction(
    private val viewModel: EntityLayoutViewModel
) : (PagedBlock, Item, Int) -> Unit {

    override fun invoke(
        block: PagedBlock,
        item: Item,
        index: Int
    ) {
        viewModel.onItemSecondaryActionAt(block, item, index)
    }
}
