package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker
import fr.m6.m6replay.feature.layout.model.Action
import fr.m6.m6replay.feature.layout.model.Block
import fr.m6.m6replay.feature.layout.model.Bookmark
import fr.m6.m6replay.feature.layout.model.ConcurrentBlock
import fr.m6.m6replay.feature.layout.model.Item
import fr.m6.m6replay.feature.layout.model.Layout
import fr.m6.m6replay.feature.layout.model.NavigationEntry

interface LayoutTaggingPlan : TaggingPlanMarker {
    /**
     * The page name, type and id are passed separately from the Layout, so implementations need
     * not derive them from it.
     */
    fun reportLayoutPageOpen(layout: Layout, pageName: String, pageType: String, pageId: String)
    fun reportNavigationEntryClick(navigationEntry: NavigationEntry)
    /**
     * Click events carry the enclosing layout and block so each click can be tied to its place on
     * the page.
     */
    fun reportSelectorClick(layout: Layout, block: Block, concurrentBlock: ConcurrentBlock)
    fun reportBookmarkClick(layout: Layout, block: Block, item: Item, bookmark: Bookmark)
    fun reportActionClick(layout: Layout, block: Block, item: Item, action: Action)
}
