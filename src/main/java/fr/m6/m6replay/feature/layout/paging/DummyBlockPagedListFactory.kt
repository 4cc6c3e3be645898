/*
 * Turns a block's initialItems into a PagedList with toPagedList and MAIN_THREAD_EXECUTOR. No
 * other part of BlockPagingData is read, so the result holds only the items the block already
 * carries.
 */
package fr.m6.m6replay.feature.layout.paging

import android.os.Handler
import androidx.paging.PagedList
import app.block2.BlockPagedListFactory
import app.block2.BlockPagingData
import com.obnomex.component.layout.model.Item
import fr.m6.tornado.layout.paging.MAIN_LOOPER_HANDLER
import fr.m6.tornado.layout.paging.MAIN_THREAD_EXECUTOR
import fr.m6.tornado.toPagedList

class DummyBlockPagedListFactory : BlockPagedListFactory {

    override fun create(blockPagingData: BlockPagingData): PagedList<Item>? {
        val items = blockPagingData.initialItems
        val handler: Handler = MAIN_LOOPER_HANDLER
        return items.toPagedList(MAIN_THREAD_EXECUTOR)
    }

}
