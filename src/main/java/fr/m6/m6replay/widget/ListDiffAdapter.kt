/*
 * A RecyclerView adapter that holds its rows as a list and updates them by diffing. submitList
 * computes a DiffUtil result between the current and new lists through ListDiffCallback, swaps in
 * the new list, then sends the inserts, removals, moves and changes to the adapter.
 */
package fr.m6.m6replay.widget

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

open abstract class ListDiffAdapter<T, VH : RecyclerView.ViewHolder>(private val itemCallback: DiffUtil.ItemCallback<T> = ItemDiffCallback()) : RecyclerView.Adapter<VH>() {

    var items: List<T> = emptyList()
        private set

    open fun submitList(list: List<T>?) {
        val oldItems = items
        val nextItems = list ?: emptyList()
        // Only a different list instance is diffed: resubmitting the same list does nothing, and
        // null becomes Kotlin's shared empty list, so submitting null while items is still the
        // initial empty list is skipped.
        if (oldItems !== nextItems) {
            val diffCallback = ListDiffCallback<T>(itemCallback, oldItems, nextItems)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            // The new list must be in place before dispatch, because the notify calls make
            // RecyclerView read getItemCount and bind rows from items.
            items = nextItems
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        }
    }

    final override fun getItemCount(): Int = items.size

    class ListDiffCallback<T>(private val itemCallback: DiffUtil.ItemCallback<in T>, private val oldList: List<T>, private val newList: List<T>) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Two nulls count as the same item; a null against a non-null never does.
            return if (oldItem != null && newItem != null) {
                itemCallback.areItemsTheSame(oldItem, newItem)
            } else {
                oldItem == null && newItem == null
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            // A missing old item matches a missing new one.
            if (oldItem == null) {
                return newList[newItemPosition] == null
            }
            val newItem = newList[newItemPosition]
            return if (newItem != null) {
                itemCallback.areContentsTheSame(oldItem, newItem)
            } else false
        }

        /**
         * There is no payload when either side is null.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return if (oldItem != null && newItem != null) {
                itemCallback.getChangePayload(oldItem, newItem)
            } else null
        }

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size

    }

}
