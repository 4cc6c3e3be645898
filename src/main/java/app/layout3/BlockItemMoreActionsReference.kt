package app.layout3

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

/**
 * Bound to the view model passed in: a more-actions click on an item goes to its
 * navigateToItemAction.
 */
internal class BlockItemMoreActionsReference(private val viewModel: EntityLayoutViewModel) : (PagedBlock, Item) -> Unit {
    override fun invoke(p1: PagedBlock, p2: Item) {
        viewModel.navigateToItemAction(p1, p2)
    }
}
