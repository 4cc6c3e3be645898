package app.layout3

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

/**
 * Bound to the view model passed in: an overlay action click on an item goes to its
 * openItemLayout.
 */
internal class BlockItemOverlayActionReference(private val viewModel: EntityLayoutViewModel) : (PagedBlock, Item) -> Unit {
    override fun invoke(p1: PagedBlock, p2: Item) {
        viewModel.openItemLayout(p1, p2)
    }
}
