package fr.m6.m6replay.feature.layout.paging

import androidx.paging.PagedList
import java.util.concurrent.Executor

/**
 * Converts this {@link List<Item>} into an equivalent {@link PagedList<Item>}.
 */
fun <Item> List<Item>.toPagedList(executor: Executor): PagedList<Item> {
    // PagedList config rejects a page size of zero, so an empty list still gets a page size of
    // one.
    val safeSize = size.coerceAtLeast(1)

    // The whole list fits in a single page
    val config = PagedList.Config.Builder()
            .setPageSize(safeSize)
            .setInitialLoadSizeHint(safeSize)
            .build()
    return PagedList.Builder(ListDataSource(this), config)
            .setFetchExecutor(executor)
            .setNotifyExecutor(executor)
            .build()
}
