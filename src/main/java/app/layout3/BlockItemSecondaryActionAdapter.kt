/*
 * Exposes onItemSecondaryActionAt as a three-argument function value; the block, item and Int are
 * forwarded in the same order, unprocessed.
 */
package app.layout3

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import fr.m6.m6replay.feature.layout.paging.PagedBlock

internal class BlockItemSecondaryActionAdapter(
    private val viewModel: EntityLayoutViewModel,
) : (PagedBlock, Item, Int) -> Unit {
    override fun invoke(p1: PagedBlock, p2: Item, p3: Int) =
        viewModel.onItemSecondaryActionAt(p1, p2, p3)
}
