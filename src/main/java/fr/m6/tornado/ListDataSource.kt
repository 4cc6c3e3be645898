/*
 * Serves slices of a fixed in-memory list to the paging library as a positional data source. The
 * initial load lets the library's helpers clamp the start position and size to the list size.
 * Range loads cut the list directly at the requested bounds.
 */
package fr.m6.tornado

import androidx.paging.PositionalDataSource

class ListDataSource<T>(private val list: List<T>) : PositionalDataSource<T>() {
    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<T>
    ) {
        val totalCount = list.size
        val position =
            computeInitialLoadPosition(params, totalCount)
        val loadSize =
            computeInitialLoadSize(params, position, totalCount)
        val sublist: List<T> = list.subList(position, position + loadSize)
        callback.onResult(sublist, position, totalCount)
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        callback.onResult(list.subList(params.startPosition, params.startPosition + params.loadSize))
    }
}
