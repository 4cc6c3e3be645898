package app.layout3

import app.util2.getActions
import app.util2.getItemList
import com.obnomex.component.layout.model.Item

object ItemActionsCollector : (Item) -> Set<String> {
    override fun invoke(item: Item): Set<String> {
        // Download URLs from the item's action, its actions and item list; duplicates collapse in
        // the set.
        return buildSet {
            item.action?.let(::getDownloadUrl)?.let(this::add)
            getActions(item).forEach { it?.let(::getDownloadUrl)?.let(this::add) }
            getItemList(item).mapNotNull(::getDownloadUrl).forEach(this::add)
        }
    }
}
