/*
 * Function value that passes a block and a selector index to the view model's
 * onBlockSelectorClick.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.paging.PagedBlock
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

class BlockSelectorClickFunction(
    private val receiver: EntityLayoutViewModel
) : (PagedBlock, Int) -> Unit {
    override fun invoke(block: PagedBlock, index: Int) = receiver.onBlockSelectorClick(block, index)
}
