/*
 * Declares analytics hooks for layout-driven screens: a page opening, and clicks on navigation
 * entries, selectors, bookmarks and actions. Except for navigation entries, each click carries the
 * Layout and Block it happened in, plus the Item for bookmarks and actions, so an implementer can
 * tag where on the page it occurred.
 */
package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker
import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Bookmark
import com.obnomex.component.layout.model.ConcurrentBlock
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.navigation.NavigationEntry

interface LayoutTaggingPlan : TaggingPlanMarker {
    fun reportLayoutPageOpen(layout: Layout, pageName: String, pageType: String, pageId: String)
    fun reportNavigationEntryClick(navigationEntry: NavigationEntry)
    fun reportSelectorClick(layout: Layout, block: Block, concurrentBlock: ConcurrentBlock)
    fun reportBookmarkClick(layout: Layout, block: Block, item: Item, bookmark: Bookmark)
    fun reportActionClick(layout: Layout, block: Block, item: Item, action: Action)
}
