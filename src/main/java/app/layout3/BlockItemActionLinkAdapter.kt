/*
 * Wraps the view model as a three-argument function, so callers holding a block, item and Int
 * forward them unchanged to onItemActionAt.
 */
package app.layout3

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import fr.m6.m6replay.feature.layout.paging.PagedBlock

internal class BlockItemActionLinkAdapter(
    private val viewModel: EntityLayoutViewModel,
) : (PagedBlock, Item, Int) -> Unit {
    override fun invoke(p1: PagedBlock, p2: Item, p3: Int) =
        viewModel.onItemActionAt(p1, p2, p3)
}
