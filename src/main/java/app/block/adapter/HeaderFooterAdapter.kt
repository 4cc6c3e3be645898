package app.block.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.block.adapter.HeaderFooterAdapter.HeaderMode

/**
 * A [RecyclerView.Adapter] for a typed header added to this [wrappedAdapter].
 *
 * The content of the header is provided by an [HeaderBinder] mixed
 * with the source [RecyclerView.Adapter] items.
 *
 * A header can be added as the first header item or a footer.
 *
 * @param headerBinder The header's content provider.
 * @param wrappedAdapter The RecyclerView.Adapter to decorate with the header.
 * @param mode indicates if the header must be displayed first or last.
 * @param hideWhenEmpty indicates if the header must be hidden
 *  when [wrappedAdapter] is empty.
 */
class HeaderFooterAdapter<HVH : RecyclerView.ViewHolder, VH : RecyclerView.ViewHolder>(
    val headerBinder: HeaderBinder<HVH>,
    val wrappedAdapter: RecyclerView.Adapter<VH>,
    val mode: HeaderMode = HeaderMode.HEADER,
    val hideWhenEmpty: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SpanProvider, DecorationProvider {

    /**
     * Listener notified when the header content changes.
     */
    interface ChangeListener {
        fun onChanged()
    }

    /**
     * A generic header content provider.
     *
     * @property viewType A unique type id for the headers view type.
     */
    abstract class HeaderBinder<VH : RecyclerView.ViewHolder>(val viewType: Int) {

        /**
         * The list of registered listener to call when the header content is updated
         */
        val observers = ArrayList<ChangeListener>()

        /**
         * Creates a new instance of [VH],
         * that will be used to display the header content.
         *
         * @param parent The parent view of the header.
         * @return a new [VH] created in [parent].
         */
        abstract fun createHolder(parent: ViewGroup): VH

        /**
         * Bind the [VH] with the header content.
         */
        abstract fun bind(viewHolder: VH)

        /**
         * Bind the [VH] with the header content
         * when the RecyclerView is updated with [payloads].
         *
         * As a default case, [bind] is called.
         *
         * Note: the "payloads" are useless as in this context.
         */
        open fun bindWithPayloads(viewHolder: VH, payloads: List<Any>) {
            bind(viewHolder)
        }

        /**
         * Called when the header view holder is recycled.
         */
        open fun onRecycled(viewHolder: VH) {}
    }

    /**
     * Layout modes for the [HeaderFooterAdapter].
     */
    enum class HeaderMode {
        /**
         * The Header is displayed before the items.
         */
        HEADER,

        /**
         * The Header is displayed after the items.
         */
        FOOTER
    }

    /**
     * Wrapped positions shift by one only in HEADER mode. A footer comes after the items, so their
     * positions stay the same.
     */
    private val headerOffset: Int = if (mode == HeaderMode.HEADER) 1 else 0

    /**
     * Added to the binder's observers only while this adapter has observers of its own.
     */
    private val headerChangeListener: ChangeListener = object : ChangeListener {
        override fun onChanged() {
            // Rebinds the header when its content changes.
            if (itemCount > 0) notifyItemChanged(headerPosition)
        }
    }

    private val wrappedObserver: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onChanged() {
                // -1 means the wrapped count is unknown. Count-changing events are ignored until
                // getItemCount reads it again, and resetting it here forces that read.
                if (wrappedItemCount != -1) {
                    // The count may have changed and, with hideWhenEmpty, the header may appear
                    // or vanish, so the ranges can't be mapped and a full refresh is sent.
                    notifyDataSetChanged()
                    wrappedItemCount = -1
                }
            }

            // Range changes are forwarded even while the count is unknown, because they leave the
            // item count unchanged.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(positionStart + headerOffset, itemCount)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                notifyItemRangeChanged(positionStart + headerOffset, itemCount, payload)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (wrappedItemCount != -1) {
                    // First items inserted into an empty, hidden list bring the header in with
                    // them. Inserting 3 reports 4 inserted at 0.
                    if (positionStart == 0 && itemCount > 0
                        && wrappedItemCount == 0 && hideWhenEmpty
                    ) {
                        notifyItemRangeInserted(0, itemCount + 1)
                    } else {
                        notifyItemRangeInserted(positionStart + headerOffset, itemCount)
                    }
                    // Keeping the count current here keeps headerPosition right in FOOTER mode
                    // without another getItemCount call.
                    wrappedItemCount += itemCount
                }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                if (wrappedItemCount != -1) {
                    // Decremented before the check so the check sees whether the list is now
                    // empty.
                    wrappedItemCount -= itemCount
                    // Removing the last items of a hidden-when-empty list removes the header too.
                    // Removing 2 reports 3 removed from 0.
                    if (positionStart == 0 && itemCount > 0 && wrappedItemCount == 0 &&
                        hideWhenEmpty
                    ) {
                        notifyItemRangeRemoved(0, itemCount + 1)
                    } else {
                        notifyItemRangeRemoved(positionStart + headerOffset, itemCount)
                    }
                }
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyItemMoved(
                    fromPosition + headerOffset,
                    toPosition + headerOffset
                )
            }
        }

    init {
        // Positions handed to the wrapped decoration are shifted by the header offset.
        (wrappedAdapter as? DecorationProvider)?.itemDecoration
            ?.let { it.positionConverter = { position -> position - headerOffset } }
    }

    /**
     * The header position index.
     */
    val headerPosition: Int
        get() {
            // In FOOTER mode the header comes right after the last wrapped item, so its position
            // follows the last known count.
            return if (mode == HeaderMode.HEADER) {
                0
            } else {
                wrappedItemCount
            }
        }

    /**
     * Stays -1 until the first getItemCount call; wrappedObserver depends on this.
     */
    private var wrappedItemCount: Int = -1

    /**
     * Taken from the first header holder created. Lifecycle callbacks use it to tell header
     * holders from wrapped ones.
     */
    private var holderClass: Class<HVH>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Holders are created by view type, so a wrapped view type equal to the header's would be
        // built by the header binder.
        return if (viewType == headerBinder.viewType) {
            headerBinder.createHolder(parent).also {
                if (holderClass == null) holderClass = it.javaClass
            }
        } else {
            wrappedAdapter.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Update the content of the [viewHolder] based on its [HeaderBinder].
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The header position is checked first. Every other position is mapped back to its wrapped
        // index.
        if (position == headerPosition) {
            @Suppress("UNCHECKED_CAST")
            headerBinder.bind(viewHolder as HVH)
        } else {
            @Suppress("UNCHECKED_CAST")
            wrappedAdapter.onBindViewHolder(viewHolder as VH, position - headerOffset)
        }
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (position == headerPosition) {
            @Suppress("UNCHECKED_CAST")
            headerBinder.bindWithPayloads(viewHolder as HVH, payloads)
        } else {
            @Suppress("UNCHECKED_CAST")
            wrappedAdapter.onBindViewHolder(viewHolder as VH, position - headerOffset, payloads)
        }
    }

    override fun getItemCount(): Int {
        val itemCount = wrappedAdapter.itemCount
        // Cached so headerPosition and the observer callbacks use the count RecyclerView last saw.
        wrappedItemCount = itemCount

        // Take care of empty lists.
        return when {
            // Five wrapped items give six rows.
            itemCount != 0 -> itemCount + 1
            // An empty list shows nothing. When hideWhenEmpty is false it shows only the header.
            hideWhenEmpty -> 0
            else -> 1
        }
    }

    /**
     * Defines the view type of the header, or the one of the [wrappedAdapter].
     * The header uses the view type of its [HeaderBinder].
     *
     * @param position The item position.
     * @return an integer that represents the view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == headerPosition) {
            headerBinder.viewType
        } else {
            wrappedAdapter.getItemViewType(position - headerOffset)
        }
    }

    /**
     * Indicates whether [viewHolder] is an instance of [holderClass].
     */
    fun isHeaderViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        // Until a header holder exists, every holder is treated as a wrapped one.
        val headerClass = holderClass ?: return false
        return headerClass.isInstance(viewHolder)
    }

    /**
     * Calls [onFailedToRecycleView] of the [wrappedAdapter] when the [holder]
     * doesn't belongs to this header.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return if (!isHeaderViewHolder(holder)) {
            wrappedAdapter.onFailedToRecycleView(holder as VH)
        } else {
            super.onFailedToRecycleView(holder)
        }
    }

    /**
     * Calls [onViewAttachedToWindow] of the [wrappedAdapter] when the [holder]
     * doesn't belongs to this header.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (!isHeaderViewHolder(holder)) {
            wrappedAdapter.onViewAttachedToWindow(holder as VH)
        }
    }

    /**
     * Calls [onViewDetachedFromWindow] of the [wrappedAdapter] when the [holder]
     * doesn't belongs to this header.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (!isHeaderViewHolder(holder)) {
            wrappedAdapter.onViewDetachedFromWindow(holder as VH)
        }
    }

    /**
     * Calls [onViewRecycled] of the [wrappedAdapter] when the [holder]
     * doesn't belongs to this header.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Header holders go to the binder so it can release their content.
        if (isHeaderViewHolder(holder)) {
            headerBinder.onRecycled(holder as HVH)
        } else {
            wrappedAdapter.onViewRecycled(holder as VH)
        }
    }

    /**
     * Only the wrapped adapter is told; the header binder has no attach hook.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * The total number of spans for this Adapter.
     */
    override val spanCount: Int
        get() {
            // Without a SpanProvider, every row takes one span.
            return (wrappedAdapter as? SpanProvider)?.spanCount ?: 1
        }

    /**
     * Indicate how many spans are needed to represent
     * the ViewHolder at position.
     */
    override fun getSpanSize(position: Int): Int {
        return (wrappedAdapter as? SpanProvider)?.run {
            // The header always fills the whole row.
            if (position == headerPosition) {
                spanCount
            } else {
                getSpanSize(position - headerOffset)
            }
        } ?: 1
    }

    /**
     * Updates the member observers, avoiding multiple registration.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // If there is no observer in this header then
        // we can register on the data source.
        if (!hasObservers()) {
            // The inner listeners are attached only once, when the first outer observer registers.
            headerBinder.observers.add(headerChangeListener)
            wrappedAdapter.registerAdapterDataObserver(wrappedObserver)
        }
        super.registerAdapterDataObserver(observer)
    }

    /**
     * Updates the observers.
     */
    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // Removed first so hasObservers counts only the remaining observers. The inner listeners
        // are detached along with the last one.
        super.unregisterAdapterDataObserver(observer)
        if (!hasObservers()) {
            headerBinder.observers.remove(headerChangeListener)
            wrappedAdapter.unregisterAdapterDataObserver(wrappedObserver)
        }
    }

    /**
     * Two adapters are equal when their header binder, wrapped adapter and mode are equal.
     */
    override fun equals(other: Any?): Boolean {
        // hideWhenEmpty takes no part in equality.
        if (other is HeaderFooterAdapter<*, *>) {
            return headerBinder == other.headerBinder
                    && wrappedAdapter == other.wrappedAdapter
                    && mode == other.mode
        }
        return false
    }

    /**
     * Uses the same three fields as equals, so equal adapters always hash alike.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + headerBinder.hashCode()
        result = result * 31 + wrappedAdapter.hashCode()
        result = result * 31 + mode.hashCode()
        return result
    }

    override val itemDecoration: PositionMappedItemDecoration?
        get() {
            return (wrappedAdapter as? DecorationProvider)?.itemDecoration
        }
}
