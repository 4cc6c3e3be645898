/*
 * Header binder that inflates the search_header layout, whose id is also its view type, into a
 * TitleViewHolder and sets the given title text.
 */
package app.search.ui

import app.block.adapter.HeaderFooterAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.resources4.LayoutResources

class SearchHeaderItem(
    @StringRes val titleResId: Int
) : HeaderFooterAdapter.HeaderBinder<RecyclerView.ViewHolder>(LayoutResources.search_header) {

    override fun createHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TitleViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun bind(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as TitleViewHolder).titleView.setText(titleResId)
    }

    /**
     * Every SearchHeaderItem equals any other regardless of titleResId, so items differing only in
     * title compare equal.
     */
    override fun equals(other: Any?): kotlin.Boolean = other is SearchHeaderItem

    override fun hashCode(): Int = SearchHeaderItem::class.java.hashCode()
}
