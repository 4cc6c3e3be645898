/*
 * Wraps another adapter and shows only part of its items, depending on a display mode. View types,
 * holder creation, binding, recycling and span sizes are all forwarded to the wrapped adapter. Any
 * change in the wrapped adapter is reported as a full data-set change, since an insert or removal
 * can shift which items fall under the collapsed cut-off.
 */
package adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.block.adapter.SpanProvider

/**
 * Shows [adapter]'s items by display mode: 1 none, 2 the first [collapsedItemCount], 3 all.
 */
@SuppressLint("NotifyDataSetChanged")
class CollapsibleAdapter<VH : RecyclerView.ViewHolder>(
    private val adapter: RecyclerView.Adapter<VH>,
    private val collapsedItemCount: Int
) : RecyclerView.Adapter<VH>(), SpanProvider {
    /**
     * Starts in mode 2, showing at most collapsedItemCount items.
     */
    private var displayMode = 2

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    fun setDisplayMode(mode: Int) {
        // Setting the current mode again triggers no refresh.
        if (mode != displayMode) {
            displayMode = mode
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = when (displayMode) {
        1 -> 0
        // With 10 wrapped items and collapsedItemCount 3, three rows show; with 2 items, both
        // show.
        2 -> adapter.itemCount.coerceAtMost(collapsedItemCount)
        else -> adapter.itemCount
    }

    override fun getItemViewType(position: Int) = adapter.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = adapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = adapter.onBindViewHolder(holder, position)

    override fun onViewRecycled(holder: VH) = adapter.onViewRecycled(holder)

    override val spanCount: Int
        get() = (adapter as? SpanProvider)?.spanCount ?: 1

    /**
     * When the wrapped adapter is not a SpanProvider, each item takes one span of a one-span
     * layout.
     */
    override fun getSpanSize(position: Int): Int = (adapter as? SpanProvider)?.getSpanSize(position) ?: 1
}
