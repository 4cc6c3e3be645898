/*
 * Tells DiffUtil which paged blocks are the same list entry, matched by block id, and when an
 * entry needs rebinding.
 */
package fr.m6.m6replay.feature.layout.binder

import androidx.recyclerview.widget.DiffUtil

import fr.m6.m6replay.feature.layout.paging.PagedBlock

object PagedBlockDiffUtilItemCallback : DiffUtil.ItemCallback<PagedBlock>() {

    override fun areItemsTheSame(oldItem: PagedBlock, newItem: PagedBlock) =
        oldItem.block.id == newItem.block.id

    /**
     * Compares whole blocks, so a block that changed but kept its id is rebound in place rather
     * than removed and reinserted.
     */
    override fun areContentsTheSame(oldItem: PagedBlock, newItem: PagedBlock) =
        oldItem.block == newItem.block
}
