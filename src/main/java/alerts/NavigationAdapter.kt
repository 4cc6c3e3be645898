/*
 * Shows navigation entries as text rows and passes taps to the supplied callback. The adapter
 * diffs lists with the given item callback and stores each row's entry in its holder when binding.
 * The holder's click listener, set once, reads that stored entry, so clicks follow rebinding and
 * recycling.
 */
package alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.welnovik.android.rtlmost.R
import com.obnomex.component.layout.model.navigation.NavigationEntry

class NavigationAdapter(itemCallback: DiffUtil.ItemCallback<NavigationEntry>, private val clickListener: (NavigationEntry) -> Unit)
    : ListAdapter<NavigationEntry, RecyclerView.ViewHolder>(itemCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates EntryViewHolder.
        val entryViewHolder: EntryViewHolder = holder as EntryViewHolder
        val item: NavigationEntry = getItem(position)

        // Stored so the click listener, set once per holder, reports the entry currently shown.
        entryViewHolder.entry = item
        entryViewHolder.textView.text = item.label
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.settings_list_item, parent, false)
        return EntryViewHolder(view)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val entryViewHolder: EntryViewHolder = holder as EntryViewHolder
        super.onViewRecycled(entryViewHolder)
        // Clearing the entry makes a click on a recycled row do nothing until the row is bound
        // again.
        entryViewHolder.entry = null
        entryViewHolder.textView.text = null
    }

    inner class EntryViewHolder
    constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var entry: NavigationEntry? = null
        val textView: TextView = itemView.findViewById(R.id.text)

        init {
            itemView.setOnClickListener {
                // The outer-class reference reaches the adapter's callback from this inner holder.
                entry?.let { this@NavigationAdapter.clickListener.invoke(it) }
            }
        }
    }

    companion object {
        const val TYPE_ITEM = 0
    }
}
