/*
 * Builds a block's item PagedList from just the initialItems in its BlockPagingData, using
 * PagingDefaults.fromList; no other field of the paging data is read.
 */
package com.obnomex.component.layout.paging

import com.obnomex.component.layout.model.Item
import javax.inject.Inject
import androidx.paging.PagedList
import app.block2.BlockPagedListFactory
import app.block2.BlockPagingData
import paging.PagingDefaults

class DummyBlockPagedListFactory @Inject constructor() : BlockPagedListFactory {
    override fun create(blockPagingData: BlockPagingData): PagedList<Item> {
        return PagingDefaults.fromList(blockPagingData.initialItems)
    }
}
