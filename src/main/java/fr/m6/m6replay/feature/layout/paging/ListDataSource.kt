/*
 * Serves a fixed in-memory list to the paging library. The first load returns a page-aligned slice
 * plus the total count, and later loads return exact ranges.
 */
package fr.m6.m6replay.feature.layout.paging

import androidx.paging.PositionalDataSource

class ListDataSource<T>(private val list: List<T>) :
    PositionalDataSource<T>() {

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
        val totalCount = list.size
        val requestedStartPosition = params.requestedStartPosition
        val requestedLoadSize = params.requestedLoadSize
        val pageSize = params.pageSize
        // Rounds the start down to a page boundary and clamps it so the slice fits. For example,
        // with 10 items, page 4, load 8 and start 6, both bounds give 4.
        val lastIndex = requestedStartPosition / pageSize * pageSize
        val lastPossibleIndex = (totalCount - requestedLoadSize + pageSize - 1) / pageSize * pageSize
        val firstPosition = lastIndex.coerceAtMost(lastPossibleIndex).coerceAtLeast(0)
        val safeLoadSize = Math.min(totalCount - firstPosition, params.requestedLoadSize)

        callback.onResult(list.subList(firstPosition, firstPosition + safeLoadSize), firstPosition, totalCount)
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        callback.onResult(list.subList(params.startPosition, params.startPosition + params.loadSize))
    }
}
