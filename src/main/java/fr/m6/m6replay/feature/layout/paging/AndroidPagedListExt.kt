/*
 * Builds a PagedList from a plain list, running its fetch and notify work on the main thread.
 */
package fr.m6.m6replay.feature.layout.paging

import android.os.Handler
import android.os.Looper
import androidx.paging.PagedList
import java.util.concurrent.Executor

private val MAIN_LOOPER_HANDLER = Handler(Looper.getMainLooper())
/**
 * Posts each command to the main looper's queue rather than running it inline.
 */
private val MAIN_THREAD_EXECUTOR = Executor { command -> MAIN_LOOPER_HANDLER.post(command) }

/**
 * Converts this {@link List<Item>} into an equivalent {@link PagedList<Item>}.
 */
fun <Item> List<Item>.toPagedList(): PagedList<Item> {
    return toPagedList(MAIN_THREAD_EXECUTOR)
}
