/*
 * Declares callbacks for layout interactions: actions and bookmarks on an item within a block,
 * events named by string ids, concurrent child blocks and navigation entries. onLayoutAction and
 * onBookmark default to doing nothing and accept a null action or bookmark, and onBookmark also
 * takes a nullable Layout.
 */
package app.tracking2

import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Bookmark
import com.obnomex.component.layout.model.ConcurrentBlock
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.navigation.NavigationEntry

interface LayoutListener {
    fun onLayoutAction(layout: Layout, block: Block, item: Item, action: Action?) {}
    fun onLayoutEvent(layout: Layout, blockId: String, itemId: String, bookmarkId: String)
    fun onConcurrentBlock(layout: Layout, parentBlock: Block, childBlock: ConcurrentBlock)
    fun onNavigationEntry(navigationEntry: NavigationEntry)
    fun onBookmark(layout: Layout?, block: Block, item: Item, bookmark: Bookmark?) {}
}
