/*
 * Header row for one search filter's section. It shows a title that can change later and reports
 * taps on the row together with its filter.
 */
package app.search.ui

import app.block.adapter.HeaderFooterAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.m6.m6replay.feature.search.model.SearchFilter
import app.resources4.LayoutResources

class SearchHeaderItem2(
    private val filter: SearchFilter,
    private val listener: HeaderListener? = null
) : HeaderFooterAdapter.HeaderBinder<RecyclerView.ViewHolder>(LayoutResources.search_header) {

    private var title: String? = null

    private val clickHandler = View.OnClickListener {
        listener?.onHeaderFilterClick(filter)
    }

    override fun createHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return TitleViewHolder(view)
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder) {
        val titleViewHolder = viewHolder as TitleViewHolder
        titleViewHolder.titleView.text = title
        // Uses the one clickHandler, which always reports this header's own filter.
        viewHolder.itemView.setOnClickListener(clickHandler)

    }

    /**
     * Every registered observer is told of the change so that the header can be bound again with
     * the new title.
     */
    fun setTitle(title: String?) {
        this.title = title
        for (listener in observers) {
            listener.onChanged()
        }
    }

    /**
     * Every SearchHeaderItem2 equals every other whatever its filter, and they all share one hash
     * code.
     */
    override fun equals(other: Any?) = other is SearchHeaderItem2

    override fun hashCode() = SearchHeaderItem2::class.java.hashCode()

    interface HeaderListener {
        fun onHeaderFilterClick(filter: SearchFilter)
    }
}
