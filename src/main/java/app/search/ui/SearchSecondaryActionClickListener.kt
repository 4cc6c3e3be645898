/*
 * Navigates the search view model to one of an item's secondary actions, chosen by position.
 */
package app.search.ui

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.search.viewmodel.SearchViewModel
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import itemhelpers.getActions

internal class SearchSecondaryActionClickListener(private val receiver: Any) :
    Function3<PagedBlock, Item, Int, Unit> {

    override fun invoke(pagedBlock: PagedBlock, item: Item, position: Int) {
        val receiver = this.receiver as SearchViewModel
        // A position out of range gives null, so nothing happens. The receiver is cast to
        // SearchViewModel on each call.
        item.getActions().getOrNull(position)?.let { action ->
            receiver.navigate(action)
        }
    }
}
