/*
 * Binds the header row of one search results section in a HeaderFooterAdapter. createHolder
 * inflates the row, and bind writes the current title and makes a click report this binder's
 * filter to the listener. Setting title tells each of the binder's observers of the change.
 */
package searchresults

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.block.adapter.HeaderFooterAdapter
import fr.m6.m6replay.feature.search.model.SearchFilter
import hu.welnovik.android.rtlmost.R

/** A search section's header: its title; a click selects the section's [filter]. */
class SearchHeaderBinder(val filter: SearchFilter, private val listener: SearchFilterListener) :
    HeaderFooterAdapter.HeaderBinder<SearchHeaderBinder.ViewHolder>(R.layout.search_header) {

    var title: String? = null
        set(value) {
            field = value
            // Runs after the field is written, so any observer that binds again reads the new
            // title.
            observers.forEach { it.onChanged() }
        }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
    }

    override fun createHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_header, parent, false))

    override fun bind(viewHolder: ViewHolder) {
        viewHolder.title.text = title
        viewHolder.itemView.setOnClickListener { listener.onHeaderClick(filter) }
    }
}
