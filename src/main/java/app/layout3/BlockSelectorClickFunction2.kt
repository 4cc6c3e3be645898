/*
 * Adapts a selector click in a block into a callback, passing the block and selected index to
 * onBlockSelectorClick.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import fr.m6.m6replay.feature.layout.paging.PagedBlock

class BlockSelectorClickFunction2(
    private val viewModel: EntityLayoutViewModel
) : (PagedBlock, Int) -> Unit {

    override fun invoke(
        block: PagedBlock,
        selectedIndex: Int
    ) {
        viewModel.onBlockSelectorClick(block, selectedIndex)
    }
}
