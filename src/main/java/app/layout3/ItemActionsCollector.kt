/*
 * Gathers the download target ids of an item's own action, its getActions list and its getItemList
 * entries into one set.
 */
package app.layout3

import itemhelpers.getActions
import itemhelpers.getItemList
import com.obnomex.component.layout.model.Item

object ItemActionsCollector : (Item) -> Set<String> {
    override fun invoke(item: Item): Set<String> {
        return buildSet {
            item.action?.let(::getDownloadUrl)?.let(this::add)
            // Null entries are skipped, and buildSet keeps each id only once.
            item.getActions().forEach { it?.let(::getDownloadUrl)?.let(this::add) }
            item.getItemList().mapNotNull(::getDownloadUrl).forEach(this::add)
        }
    }
}
