/*
 * Helpers that pull download ids from actions and track them across the items of paged blocks.
 */
package app.layout3

import app.block2.PagedListKeyTracker
import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.feature.layout.paging.PagedBlock

/**
 * Returns null unless the action targets a download, in which case it gives that target's id.
 */
fun getDownloadUrl(action: Action): String? =
        (action.target as? Target.Download)?.id

/**
 * Each block's pagedItems list becomes one tracked list, keyed through ItemActionsCollector.
 */
fun List<PagedBlock>.toItemNamePairs(): PagedListKeyTracker<Item, String> =
        PagedListKeyTracker(map { it.pagedItems }, ItemActionsCollector)
