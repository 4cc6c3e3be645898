/*
 * Builds a PagedList over BlockDataSource with placeholders enabled, and sizes its pages from the
 * number of preloaded items.
 */
package app.block2

import android.os.Handler
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.paging.PagedList
import com.obnomex.component.layout.model.Item
import usecase.BlockUseCase
import java.util.concurrent.Executor

internal class DefaultBlockPagedListFactory(private val getBlockPageUseCase: BlockUseCase) :
    BlockPagedListFactory {

    override fun create(blockPagingData: BlockPagingData): PagedList<Item>? {

        val initialSize = blockPagingData.initialItems.size

        // With no preloaded items there is no page size to derive, so no list is built.
        if (initialSize == 0) return null

        // Page size and initial load both equal the preloaded count, and prefetch is half of it
        // but at least 1, so 5 items give 2 and 1 item gives 1.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(initialSize)
            .setInitialLoadSizeHint(initialSize)
            .setPrefetchDistance(initialSize.div(2).coerceAtLeast(1))
            .build()

        return PagedList.Builder(
            BlockDataSource(blockPagingData, getBlockPageUseCase),
            config
        ).setFetchExecutor(fetchExecutor)
            .setNotifyExecutor(pagingConfig)
            .build()
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
        // Results are delivered on the main thread; pages are fetched on the shared I/O pool.
        val pagingConfig = Executor { mainHandler.post(it) }
        val fetchExecutor: Executor = ArchTaskExecutor.getIOThreadExecutor()
    }
}
