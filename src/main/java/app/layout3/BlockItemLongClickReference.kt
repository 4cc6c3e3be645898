package app.layout3

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

/**
 * Bound to the view model passed in: a long click on an item goes to its
 * handleItemLink, whose Boolean result is returned, unlike the Unit-returning item
 * references.
 */
internal class BlockItemLongClickReference(private val navigationGuard: EntityLayoutViewModel) : (PagedBlock, Item) -> Boolean {
    override fun invoke(p1: PagedBlock, p2: Item): Boolean {
        // Passes the view model's result through unchanged.
        return navigationGuard.handleItemLink(p1, p2)
    }
}
