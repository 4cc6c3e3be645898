/*
 * Wraps an in-memory list in a PagedList backed by ListDataSource, with one page as large as the
 * whole list. Fetching and notification both run on the main thread through a Handler.
 */
package fr.m6.tornado

import android.os.Handler
import android.os.Looper
import androidx.paging.PagedList
import java.util.concurrent.Executor
import kotlin.math.max

val MAIN_LOOPER_HANDLER = Handler(Looper.getMainLooper())
val MAIN_THREAD_EXECUTOR = Executor { MAIN_LOOPER_HANDLER.post(it) }

fun <Item> List<Item>.toPagedList(): PagedList<Item> {
    // The minimum of 1 covers an empty list, because the paging config rejects a page size of 0.
    val pageSize = max(1, size)
    val config = PagedList.Config.Builder()
        .setPageSize(pageSize)
        .setInitialLoadSizeHint(pageSize)
        .build()
    return PagedList.Builder(ListDataSource(this), config)
        .setNotifyExecutor(MAIN_THREAD_EXECUTOR)
        .setFetchExecutor(MAIN_THREAD_EXECUTOR)
        .build()
}
