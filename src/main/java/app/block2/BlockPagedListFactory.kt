/*
 * Builds an item PagedList from BlockPagingData; the result may be null.
 */
package app.block2

import androidx.paging.PagedList
import com.obnomex.component.layout.model.Item

interface BlockPagedListFactory {
    fun create(blockPagingData: BlockPagingData): PagedList<Item>?
}
