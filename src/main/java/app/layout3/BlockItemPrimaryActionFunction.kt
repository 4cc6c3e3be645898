/*
 * Function value that passes a block and an item to the view model's onItemActionClick, letting
 * callers hold the handler without the view model.
 */
package app.layout3

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

class BlockItemPrimaryActionFunction(
    private val receiver: EntityLayoutViewModel
) : (PagedBlock, Item) -> Unit {
    override fun invoke(block: PagedBlock, item: Item) = receiver.onItemActionClick(block, item)
}
