/*
 * Lets DiffUtil compare two recent search lists laid out like RecentSearchAdapter, with a header
 * row and a divider row around the searches.
 */
package app.search.ui

import androidx.recyclerview.widget.DiffUtil
import fr.m6.m6replay.feature.search.model.RecentSearch

class RecentSearchDiffCallback(
    private val oldList: List<RecentSearch>,
    private val newList: List<RecentSearch>
) : DiffUtil.Callback() {

    // Header and divider rows are only present when the list is not empty
    override fun getNewListSize(): Int = if (newList.isEmpty()) 0 else newList.size + 2

    override fun getOldListSize(): Int = if (oldList.isEmpty()) 0 else oldList.size + 2

    /**
     * Header matches header and divider matches divider even when sizes differ, such as old
     * position 3 against new 4; search rows match by id after removing the header offset.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): kotlin.Boolean =
        (oldItemPosition == 0 && newItemPosition == 0) ||
            (oldItemPosition == getOldListSize() - 1 && newItemPosition == getNewListSize() - 1) ||
            (oldItemPosition in 1..getOldListSize() - 2 && newItemPosition in 1..getNewListSize() - 2 &&
                oldList[oldItemPosition - 1].id == newList[newItemPosition - 1].id)

    /**
     * Matched rows are never reported as changed, so a search keeping its id is not rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): kotlin.Boolean = true
}
