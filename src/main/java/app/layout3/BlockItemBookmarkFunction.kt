/*
 * Adapts a bookmark click on an item into a callback, passing block and item unchanged to
 * onBookmarkClick.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.paging.PagedBlock

class BlockItemBookmarkFunction(
    private val viewModel: EntityLayoutViewModel
) : (PagedBlock, Item) -> Unit {

    override fun invoke(
        block: PagedBlock,
        item: Item
    ) {
        viewModel.onBookmarkClick(block, item)
    }
}
