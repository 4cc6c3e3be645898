package fr.m6.m6replay.widget

import androidx.recyclerview.widget.DiffUtil

/**
 * For lists of immutable items: an item is the same item when it is equal, and an equal item
 * cannot have changed contents.
 */
class ImmutableDiffUtilItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
}
