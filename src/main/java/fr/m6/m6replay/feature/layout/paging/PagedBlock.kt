package fr.m6.m6replay.feature.layout.paging

import androidx.paging.PagedList
import hu.welnovik.android.rtlmost.R
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Item

/**
 * pagedItems may be null; selectorIndex is derived from block unless given.
 */
data class PagedBlock(
    val block: Block,
    val pagedItems: PagedList<Item>?,
    val selectorIndex: Int = R.style.getDefaultSelectorIndex(block)
)
