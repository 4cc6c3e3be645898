/*
 * Binds a search-results header row that shows a title and, when tapped, passes the filter it was
 * built with to an optional listener. Setting title notifies every registered observer so the host
 * adapter can rebind.
 */
package fr.m6.m6replay.feature.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.m6.m6replay.feature.search.model.SearchFilter
import fr.m6.m6replay.widget.HeaderAdapter
import hu.welnovik.android.rtlmost.R

class SearchResultHeaderBinder(private val filter: SearchFilter, private val headerClickListener: ClickListener?) : HeaderAdapter.ItemBinder(
        R.layout.search_header) {
    var title: String? = null
        set(title) {
            field = title
            observers.forEach { it.onChanged() }
        }

    /**
     * Every instance equals every other and they all share one hash, so two headers with different
     * filters or titles count as the same item.
     */
    override fun equals(other: Any?) = other is SearchResultHeaderBinder

    override fun hashCode() = SearchResultHeaderBinder::class.java.hashCode()

    /**
     * One listener object is made per binder and reused on each bind, and it does nothing when
     * headerClickListener is null.
     */
    private val headerViewClickListener = View.OnClickListener {
        headerClickListener?.onHeaderClick(filter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder) {
        val headerViewHolder = holder as SearchHeaderViewHolder

        headerViewHolder.title.text = title

        holder.itemView.setOnClickListener(headerViewClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The layout inflated is the one given by itemViewType.
        val view = LayoutInflater.from(parent.context)
                .inflate(itemViewType, parent, false)
        return SearchHeaderViewHolder(view)
    }

    interface ClickListener {
        fun onHeaderClick(filter: SearchFilter)
    }
}
