/*
 * A search-results list adapter that keeps the full submitted list and shows a slice of it chosen
 * by a display mode: nothing, the first collapsedMaxItemCount items, or everything. Both diffing
 * executors run tasks on the calling thread, so each submission is diffed and applied
 * synchronously. submitList stores the list and calls updateList, which derives the visible slice
 * and hands it to the base adapter. setDisplayMode reruns that step only when the mode actually
 * changes.
 */
package fr.m6.m6replay.feature.search

import android.annotation.SuppressLint

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import fr.m6.m6replay.widget.ImmutableDiffUtilItemCallback
import fr.m6.m6replay.widget.SpanAdapter

import java.util.concurrent.Executor

@SuppressLint("RestrictedApi")
abstract class SearchResultListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    override val spanCount: Int,
    diffCallback: DiffUtil.ItemCallback<T> = ImmutableDiffUtilItemCallback()
) : ListAdapter<T, VH>(
    AsyncDifferConfig.Builder(diffCallback)
        .setBackgroundThreadExecutor(IMMEDIATE_EXECUTOR)
        .setMainThreadExecutor(IMMEDIATE_EXECUTOR)
        .build()
), SpanAdapter {

    private var fullList: List<T> = emptyList()
    private var displayMode: DisplayMode = DisplayMode.COLLAPSED

    override fun submitList(list: List<T?>?) {
        @Suppress("UNCHECKED_CAST")
        fullList = list as List<T>? ?: emptyList()
        updateList()
    }

    fun setDisplayMode(value: DisplayMode) {
        if (displayMode != value) {
            displayMode = value
            updateList()
        }
    }

    fun updateList() {
        val list = when (displayMode) {
            DisplayMode.INVISIBLE -> emptyList()
            // For example, 12 results with a maximum of 4 show indices 0 to 3, while 2 results
            // show both.
            DisplayMode.COLLAPSED -> fullList.subList(0, fullList.size.coerceAtMost(collapsedMaxItemCount))
            DisplayMode.FULL -> fullList
        }
        super.submitList(list)
    }

    abstract val collapsedMaxItemCount: Int

    enum class DisplayMode {
        INVISIBLE,
        COLLAPSED,
        FULL
    }

    companion object {
        // Runs tasks synchronously on the calling thread.
        val IMMEDIATE_EXECUTOR = Executor { it.run() }
    }
}
