/*
 * Treats any two items as the same item and uses equals to decide whether their content changed.
 */
package fr.m6.m6replay.widget

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<T> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return oldItem == newItem
    }
}
