/*
 * Exposes onItemActionClick as a two-argument function value, letting UI code pass a block and its
 * item without holding the view model.
 */
package app.layout3

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import fr.m6.m6replay.feature.layout.paging.PagedBlock

internal class BlockItemPrimaryActionAdapter(
    private val viewModel: EntityLayoutViewModel,
) : (PagedBlock, Item) -> Unit {
    override fun invoke(p1: PagedBlock, p2: Item) = viewModel.onItemActionClick(p1, p2)
}
