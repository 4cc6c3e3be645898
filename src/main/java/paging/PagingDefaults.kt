package paging

import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import java.util.concurrent.Executor

/**
 * The paging setup shared by the lists, and PagedLists built from items already in memory.
 */
object PagingDefaults {

    /** Pages of 20 items; positions not loaded yet are null placeholders. */
    @JvmField
    val config: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(20)
        .setEnablePlaceholders(true)
        .build()

    private val directExecutor = Executor { it.run() }

    /**
     * A PagedList over [items], loaded at once on the calling thread (the data is already here).
     */
    @JvmStatic
    fun <T : Any> fromList(items: List<T>): PagedList<T> =
        PagedList.Builder(ListDataSource(items), config)
            .setNotifyExecutor(directExecutor)
            .setFetchExecutor(directExecutor)
            .build()

    private class ListDataSource<T : Any>(private val items: List<T>) : PositionalDataSource<T>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
            val total = items.size
            val position = computeInitialLoadPosition(params, total)
            val size = computeInitialLoadSize(params, position, total)
            callback.onResult(items.subList(position, position + size), position, total)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
            val end = minOf(items.size, params.startPosition + params.loadSize)
            callback.onResult(items.subList(params.startPosition, end))
        }
    }
}
