/*
 * Shows a prefix of another adapter's items according to displayMode: none of them, the first
 * limit items, or all of them. Visible positions equal wrapped positions, so every RecyclerView
 * call is forwarded unchanged. A private observer listens to the wrapped adapter only while this
 * adapter has observers of its own. It turns the wrapped adapter's change events into
 * notifications clipped to the visible prefix, using wrappedItemCount, which getItemCount
 * refreshes and the observer keeps in step on inserts and removals. Span count and span sizes come
 * from the wrapped adapter when it is a SpanProvider.
 */
package app.block.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

/**
 * Wraps an adapter and supports 3 display modes: *all items*, *no item*, *some items*.
 * @param wrappedAdapter The wrapped adapter that provides the actual content
 * @param limit The maximum number of items to display for [SHOW_SOME]
 */
class SectionedWrapperAdapter<VH : RecyclerView.ViewHolder>(
    private val wrappedAdapter: RecyclerView.Adapter<VH>,
    val limit: Int
) : RecyclerView.Adapter<VH>(), SpanProvider {

    /**
     * Valid values are SHOW_NONE, SHOW_SOME and SHOW_ALL; any other value throws from
     * getVisibleCount before the field changes. The change in visible count is notified at the
     * tail: with limit 3 and 10 wrapped items, going from SHOW_SOME to SHOW_ALL inserts range (3,
     * 7).
     */
    var displayMode: Int = SHOW_SOME
        set(newMode) {
            if (field == newMode) {
                return
            }
            val oldSize = getVisibleCount(field)
            val newSize = getVisibleCount(newMode)
            field = newMode
            if (oldSize < newSize) {
                notifyItemRangeInserted(oldSize, newSize - oldSize)
            } else if (oldSize > newSize) {
                notifyItemRangeRemoved(newSize, oldSize - newSize)
            }
        }

    override fun getItemCount(): Int {
        // Refreshing the cached count here is what makes later observer deltas valid after the
        // count was reset to unknown.
        wrappedItemCount = wrappedAdapter.itemCount
        return getVisibleCount(displayMode)
    }

    override fun getSpanSize(position: Int): Int {
        // No position offset is needed because visible position n is wrapped position n in every
        // mode.
        return (wrappedAdapter as? SpanProvider)?.getSpanSize(position) ?: 1
    }

    override val spanCount: Int
        get() = (wrappedAdapter as? SpanProvider)?.spanCount ?: 1

    private fun getVisibleCount(mode: Int): Int {
        val wrappedVisibleCount = wrappedItemCount
        // Before the first getItemCount, or after a full data change, the count is treated as
        // zero, so a mode change in that state notifies nothing.
        if (wrappedVisibleCount == NO_VISIBLE_COUNT) {
            // The wrapped item count is not known yet
            return 0
        }
        return when (mode) {
            SHOW_SOME -> {
                min(wrappedVisibleCount, limit)
            }
            SHOW_ALL -> wrappedVisibleCount
            SHOW_NONE -> 0
            else -> throw IllegalStateException()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return wrappedAdapter.getItemViewType(position)
    }

    override fun onViewRecycled(holder: VH) {
        wrappedAdapter.onViewRecycled(holder)
    }

    override fun onFailedToRecycleView(holder: VH): Boolean {
        return wrappedAdapter.onFailedToRecycleView(holder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        wrappedAdapter.onViewDetachedFromWindow(holder)
    }

    override fun onViewAttachedToWindow(holder: VH) {
        wrappedAdapter.onViewAttachedToWindow(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return wrappedAdapter.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        wrappedAdapter.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        wrappedAdapter.onBindViewHolder(holder, position, payloads)
    }

    private val wrappedObserver: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onChanged() {
                // The count is reset rather than read, so that getItemCount, called during the
                // rebind, loads it afresh.
                wrappedItemCount = NO_VISIBLE_COUNT
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                when (displayMode) {
                    SHOW_SOME -> {
                        // Only the part inside the first limit positions is forwarded: with limit
                        // 3, a change of (2, 4) becomes (2, 1). SHOW_NONE forwards nothing.
                        if (positionStart < limit) {
                            notifyItemRangeChanged(
                                positionStart,
                                min(itemCount, limit - positionStart),
                                payload
                            )
                        }
                    }
                    SHOW_ALL -> {
                        notifyItemRangeChanged(positionStart, itemCount, payload)
                    }
                    else -> {
                    }
                }
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                onItemRangeChanged(positionStart, itemCount, null)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Without a known count the insert cannot be clipped; the next getItemCount reads
                // the new total.
                if (wrappedItemCount == NO_VISIBLE_COUNT) {
                    // The wrapped item count is not known yet, nothing to notify
                    return
                }
                when (displayMode) {
                    SHOW_SOME -> {
                        if (positionStart < limit) {
                            // Items under [positionStart, limit) has moved to the right or being
                            // replaced by new items

                            // if bottomItemCount > 0, items under [limit, limit + bottomItemCount)
                            // has moved to the right, it has become
                            // [limit + itemCount, limit + itemCount + bottomItemCount)
                            val expanding = min(itemCount, limit - positionStart)
                            notifyItemRangeInserted(positionStart, expanding)
                            // This uses the count from before the insertion, which is why the
                            // count is raised only afterwards. det is the number of items pushed
                            // past limit. With limit 3, five items and one inserted at 0: insert
                            // (0, 1), det = 3 - 3 + 1 = 1, so position 3 is removed and three stay
                            // visible. With one item, det is -1 and the visible count simply grows
                            // to 2.
                            val det = min(wrappedItemCount, limit) - limit + expanding
                            if (det > 0) {
                                notifyItemRangeRemoved(limit, det)
                            }
                        }
                        // else: Items after limit, no changes in final result
                    }
                    SHOW_ALL -> {
                        notifyItemRangeInserted(positionStart, itemCount)
                    }
                }
                // Increase real count by itemCount
                wrappedItemCount += itemCount
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                when (displayMode) {
                    SHOW_SOME -> {
                        // A move is mapped onto the visible window. Leaving it removes the item
                        // and inserts the one that slides up to limit - 1. Entering it inserts at
                        // toPosition and removes the item pushed to limit. Moves wholly beyond
                        // limit change nothing visible.
                        if (fromPosition < limit) {
                            if (toPosition < limit) {
                                notifyItemMoved(fromPosition, toPosition)
                            } else {
                                notifyItemRemoved(fromPosition)
                                notifyItemInserted(limit - 1)
                            }
                        } else {
                            if (toPosition < limit) {
                                notifyItemInserted(toPosition)
                                notifyItemRemoved(limit)
                            }
                        }
                    }
                    SHOW_ALL -> {
                        notifyItemMoved(fromPosition, toPosition)
                    }
                    else -> {
                    }
                }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                val currentRealCount = wrappedItemCount
                if (currentRealCount == NO_VISIBLE_COUNT) {
                    // The wrapped item count is not known yet, nothing to notify
                    return
                }
                // Unlike inserts, the count is lowered before notifying, because det below
                // compares against the count after removal.
                wrappedItemCount -= itemCount
                when (displayMode) {
                    SHOW_SOME -> {
                        // Items under [positionStart, limit) has moved to the left (removed), it
                        // has become [positionStart, ~~limit - itemCount)
                        if (positionStart < limit) {
                            val contracted = min(itemCount, limit - positionStart)
                            notifyItemRangeRemoved(positionStart, contracted)
                            // if bottomItemCount > 0, items under [limit, limit + bottomItemCount)
                            // has moved to the left, it has become
                            // [limit - contracted,
                            // limit - contracted + bottomItemCount)
                            val visibleTailItemInsertStart = limit - contracted
                            // det counts items that slide up from beyond limit into the freed
                            // tail. With limit 3, five items and one removed at 0: the count
                            // becomes 4, remove (0, 1), start 2, det = 3 - 2 = 1, insert (2, 1).
                            // With two items det is negative and only the removal is notified.
                            val det =
                                min(wrappedItemCount, limit) - visibleTailItemInsertStart
                            if (det > 0) {
                                notifyItemRangeInserted(visibleTailItemInsertStart, det)
                            }
                        }
                    }
                    SHOW_ALL -> {
                        notifyItemRangeRemoved(positionStart, itemCount)
                    }
                    else -> {
                    }
                }
            }
        }

    /**
     * Wrapped item count last seen, or NO_VISIBLE_COUNT when unknown. It is declared after the
     * observer but read only when callbacks run.
     */
    private var wrappedItemCount = NO_VISIBLE_COUNT

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // hasObservers is checked before super adds the observer, so the private observer is
        // attached to the wrapped adapter only when the first observer arrives.
        if (!hasObservers()) {
            // First listener, register own listener
            wrappedAdapter.registerAdapterDataObserver(wrappedObserver)
        }
        super.registerAdapterDataObserver(observer)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // Removing first lets hasObservers report whether this was the last observer; after that,
        // wrapped events are no longer translated until an observer registers again.
        super.unregisterAdapterDataObserver(observer)
        if (!hasObservers()) {
            // The last listener just detached, detach from wrapped
            wrappedAdapter.unregisterAdapterDataObserver(wrappedObserver)
        }
    }

    override fun hashCode(): Int {
        // Equality and hash depend only on the wrapped adapter, so two wrappers around the same
        // adapter are equal whatever their limit or mode.
        return SectionedWrapperAdapter::class.java.hashCode() * 31 + wrappedAdapter.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is SectionedWrapperAdapter<*> && wrappedAdapter == other.wrappedAdapter
    }

    companion object {

        /**
         * Negative marker, distinct from any real item count.
         */
        private const val NO_VISIBLE_COUNT = -1

        const val SHOW_ALL = 3

        const val SHOW_NONE = 1
        const val SHOW_SOME = 2
    }
}
