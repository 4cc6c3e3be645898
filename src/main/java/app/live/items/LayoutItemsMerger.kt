package app.live.items

import app.util4.getPlayerItems
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Layout
import fr.m6.m6replay.media.usecase.UpdateLiveVideoItemsUseCase

/**
 * A mapper that merges two sets of items, one from the current items and one from the new layout items.
 *
 * @property updateLiveVideoItemsUseCase The use case responsible for updating live video items.
 * @property items The current list of items to merge.
 */
internal class LayoutItemsMerger(
    private val updateLiveVideoItemsUseCase: UpdateLiveVideoItemsUseCase,
    private val items: MutableList<Item>
) : Function1<Layout, List<Item>> {

    /**
     * Merges the current items with the items from the new layout.
     *
     * @param t The layout containing the new items.
     * @return The merged list of items, with duplicates removed.
     */
    override fun invoke(t: Layout): List<Item> {
        // Extracts the player items from the layout and converts them to a set
        val layoutItems = t.getPlayerItems().toSet()

        // Removes any items that are already in the current items list from the layout items set
        val uniqueLayoutItems = layoutItems.toMutableSet()
        // Existing items keep their place and only new layout items are appended. The list passed
        // in is changed, so the caller's list grows with each call.
        uniqueLayoutItems.removeAll(items.toSet())

        // Adds the unique layout items to the current items list
        items.addAll(uniqueLayoutItems)

        // Returns the merged list of items, with duplicates removed
        return items.distinct()
    }
}
