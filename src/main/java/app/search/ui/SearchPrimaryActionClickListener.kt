/*
 * Sends a click on an item's main action to the search view model.
 */
package app.search.ui

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.search.viewmodel.SearchViewModel
import fr.m6.m6replay.feature.layout.paging.PagedBlock

internal class SearchPrimaryActionClickListener(private val receiver: Any) :
    Function2<PagedBlock, Item, Unit> {

    override fun invoke(pagedBlock: PagedBlock, item: Item) {
        val receiver = this.receiver as SearchViewModel
        // Items without an action are ignored. The click is reported for tagging before navigation
        // happens.
        item.action?.let { action ->
            receiver.searchTaggingPlan.reportSearchActionClick(item, action)
            receiver.navigate(action)
        }
    }
}
