/*
 * Handles a click on one of an item's link entries by navigating the search view model to that
 * entry.
 */
package app.search.ui

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.search.viewmodel.SearchViewModel
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import itemhelpers.getItemList

internal class SearchActionLinkClickListener(private val receiver: Any) :
    Function3<PagedBlock, Item, Int, Unit> {

    override fun invoke(pagedBlock: PagedBlock, item: Item, position: Int) {
        val receiver = this.receiver as SearchViewModel
        // A position outside the item list gives null, so nothing happens. The receiver is cast on
        // every call.
        item.getItemList().getOrNull(position)?.let { action ->
            receiver.navigate(action)
        }
    }
}
