/*
 * Shows one header row ahead of another adapter's rows, shifting every wrapped position by one and
 * hiding the header while the wrapped adapter is empty. Binding, view types, lifecycle callbacks
 * and span sizes are routed either to the header's ItemBinder or to the wrapped adapter. Change
 * events from both are relayed by two private observers, subscribed only while this adapter has
 * observers, and the cached wrappedItemCount tells them when the header must appear or vanish.
 */
package fr.m6.m6replay.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver

/**
 * This adapter displays 1 header view followed by the content of an existing adapter.
 */
class HeaderAdapter<HVH : RecyclerView.ViewHolder, VH : RecyclerView.ViewHolder>(
    private val headerBinder: ItemBinder<HVH>,
    private val wrappedAdapter: Adapter<VH>
) : Adapter<RecyclerView.ViewHolder>(), SpanAdapter {
    /**
     * Last known wrapped size. getItemCount refreshes it, and the insert and remove callbacks
     * adjust it, so they can tell whether the list was or becomes empty.
     */
    private var wrappedItemCount = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == headerBinder.itemViewType) {
        headerBinder.onCreateViewHolder(parent)
    } else {
        wrappedAdapter.onCreateViewHolder(parent, viewType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 is always the header, so adapter position 4 binds wrapped item 3.
        when (position) {
            0 -> headerBinder.onBindViewHolder(holder as HVH)
            else -> wrappedAdapter.onBindViewHolder(holder as VH, position - 1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (position) {
            0 -> headerBinder.onBindViewHolder(holder as HVH, payloads)
            else -> wrappedAdapter.onBindViewHolder(holder as VH, position - 1, payloads)
        }
    }

    /**
     * This also caches the wrapped count. An empty wrapped adapter yields 0, so no lone header
     * shows; 5 wrapped items give 6.
     */
    override fun getItemCount(): Int =
        if ((wrappedAdapter.itemCount.also { wrappedItemCount = it }) == 0) 0 else (wrappedItemCount + 1)

    override fun getItemViewType(position: Int): Int =
        if (position == 0) headerBinder.itemViewType else wrappedAdapter.getItemViewType(position - 1)

    /**
     * Inner sources are subscribed only when the first outer observer arrives. super is called
     * afterwards so hasObservers() is still false on that first call.
     */
    override fun registerAdapterDataObserver(observer: AdapterDataObserver) {
        if (!hasObservers()) {
            headerBinder.registerObserver(headerObserver)
            wrappedAdapter.registerAdapterDataObserver(wrappedAdapterObserver)
        }

        super.registerAdapterDataObserver(observer)
    }

    /**
     * The outer observer is removed first so hasObservers() reflects it, then the inner
     * subscriptions are dropped once none remain.
     */
    override fun unregisterAdapterDataObserver(observer: AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)

        if (!hasObservers()) {
            headerBinder.unregisterObserver(headerObserver)
            wrappedAdapter.unregisterAdapterDataObserver(wrappedAdapterObserver)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Header holders are never passed to the wrapped adapter.
        if (holder.itemViewType != headerBinder.itemViewType) {
            wrappedAdapter.onViewAttachedToWindow(holder as VH)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType != headerBinder.itemViewType) {
            wrappedAdapter.onViewDetachedFromWindow(holder as VH)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType != headerBinder.itemViewType) {
            wrappedAdapter.onViewRecycled(holder as VH)
        }
    }

    /**
     * Wrapped holders defer to the wrapped adapter's decision, while the header uses the default
     * behaviour.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder) =
        if (holder.itemViewType != headerBinder.itemViewType) {
            wrappedAdapter.onFailedToRecycleView(holder as VH)
        } else {
            super.onFailedToRecycleView(holder)
        }

    /**
     * Row 0 is refreshed only while the header is visible. itemCount is this adapter's count, 0
     * when the wrapped adapter is empty.
     */
    private val headerObserver = object : ItemObserver {
        override fun onChanged() {
            if (itemCount > 0) {
                notifyItemChanged(0)
            }
        }
    }

    /**
     * Re-emits wrapped events with every position shifted by one past the header.
     */
    private val wrappedAdapterObserver = object : AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
            notifyItemRangeChanged(positionStart + 1, itemCount)

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
            notifyItemRangeChanged(positionStart + 1, itemCount, payload)

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Inserting into an empty wrapped adapter also reveals the header, so adding 3 items
            // reports 4 inserted at 0. The cache is updated only after this check.
            if (positionStart == 0 && itemCount > 0 && wrappedItemCount == 0) {
                notifyItemRangeInserted(0, itemCount + 1)
            } else {
                notifyItemRangeInserted(positionStart + 1, itemCount)
            }
            wrappedItemCount += itemCount
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // The count is lowered first so the check sees the result. Removing all 3 items leaves
            // 0 and reports 4 removed at 0, header included.
            wrappedItemCount -= itemCount
            if (positionStart == 0 && itemCount > 0 && wrappedItemCount == 0) {
                notifyItemRangeRemoved(0, itemCount + 1)
            } else {
                notifyItemRangeRemoved(positionStart + 1, itemCount)
            }
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
            notifyItemMoved(fromPosition + 1, toPosition + 1)
    }

    override val spanCount: Int
        get() = (wrappedAdapter as? SpanAdapter)?.spanCount ?: 1

    /**
     * With a span-aware wrapped adapter, the header fills the whole row (3 of 3 columns) and other
     * positions ask it for position minus one. Otherwise every item spans 1.
     */
    override fun getItemSpanSize(position: Int) = when (wrappedAdapter) {
        is SpanAdapter -> when (position) {
            0 -> wrappedAdapter.spanCount
            else -> wrappedAdapter.getItemSpanSize(position - 1)
        }

        else -> 1
    }

    /**
     * Equality and hashCode both depend only on the binder and the wrapped adapter.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is HeaderAdapter<*, *>) {
            headerBinder == other.headerBinder && wrappedAdapter == other.wrappedAdapter
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = HeaderAdapter::class.java.hashCode()
        result = 31 * result + headerBinder.hashCode()
        result = 31 * result + wrappedAdapter.hashCode()

        return result
    }

    interface ItemObserver {
        fun onChanged()
    }

    /**
     * Creates and binds the single header view for a fixed view type, and notifies its observers
     * when the header must be rebound.
     */
    abstract class ItemBinder<VH : RecyclerView.ViewHolder>(val itemViewType: Int) {
        val observers: MutableList<ItemObserver> = ArrayList()

        fun registerObserver(observer: ItemObserver) {
            observers.add(observer)
        }

        fun unregisterObserver(observer: ItemObserver) {
            observers.remove(observer)
        }

        /**
         * Call this after changing header data, so each registered observer can rebind.
         */
        fun notifyChanged() {
            for (observer in observers) {
                observer.onChanged()
            }
        }

        abstract fun onCreateViewHolder(parent: ViewGroup): VH
        abstract fun onBindViewHolder(viewHolder: VH)
        open fun onBindViewHolder(viewHolder: VH, payloads: List<Any>) {
            onBindViewHolder(viewHolder)
        }
    }
}
