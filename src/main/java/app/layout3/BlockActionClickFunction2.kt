/*
 * Adapts a block action click into a callback by passing the block straight to onBlockActionClick.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import fr.m6.m6replay.feature.layout.paging.PagedBlock

class BlockActionClickFunction2(
    private val viewModel: EntityLayoutViewModel
) : (PagedBlock) -> Unit {

    override fun invoke(block: PagedBlock) {
        viewModel.onBlockActionClick(block)
    }
}
