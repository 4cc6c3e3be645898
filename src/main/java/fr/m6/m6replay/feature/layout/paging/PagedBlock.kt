package fr.m6.m6replay.feature.layout.paging

import androidx.paging.PagedList
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Item

/**
 * pagedItems may be null; selectorIndex is derived from block unless given.
 */
data class PagedBlock(
    val block: Block,
    val pagedItems: PagedList<Item>?,
    val selectorIndex: Int = block.defaultSelectorIndex
)

/**
 * The first concurrent block that came with its content, else the first one.
 */
val Block.defaultSelectorIndex: Int
    get() = alternativeContent?.concurrentBlocks?.indexOfFirst { it.content != null }?.coerceAtLeast(0) ?: 0

