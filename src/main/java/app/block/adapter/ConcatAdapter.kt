/*
 * Shows several child adapters as one list, with each child's items following the previous
 * child's. Every call on a position goes to the child that owns it, with the position shifted by
 * that child's offset. getItemCount computes the offsets and the total lazily, and one
 * ChildObserver per child keeps them current and re-reports child changes in combined positions.
 * Child view types are remapped to combined ids so children cannot clash. Span counts and item
 * decorations are merged as well.
 */
package app.block.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.collection.SparseArrayCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class ConcatAdapter(vararg adapters: RecyclerView.Adapter<*>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        SpanProvider,
        DecorationProvider {
    override val itemDecoration: PositionMappedItemDecoration = ConcatItemDecoration()
    private val entries: Array<AdapterEntry?> = adapters.filterIsInstance<RecyclerView.Adapter<RecyclerView.ViewHolder>>()
            .mapIndexed { index, adapter ->
                AdapterEntry(adapter, ChildObserver(index))
            }.toTypedArray()
    /**
     * Maps a combined view type to the child and the child type it stands for; keys run from 0
     * upward with no gaps.
     */
    private val viewTypeMappings = ArrayMap<Int, ViewTypeMapping>()
    private val adapterViewTypes = ArrayMap<RecyclerView.Adapter<RecyclerView.ViewHolder>, SparseArrayCompat<Int>>()
    /**
     * -1 means the total and the offsets are stale; getItemCount rebuilds them.
     */
    private var itemCount = -1
    /**
     * -1 until spanCount is first read; it is never reset afterwards.
     */
    private var cachedSpanCount = -1

    init {
        adapters.forEachIndexed { index, adapter ->
            if (adapter is DecorationProvider) {
                adapter.itemDecoration?.apply {
                    // Turns a combined position into the child's local one, or -1 when the
                    // position belongs to another child. With offset 5 and 3 items, 6 maps to 1
                    // and 9 maps to -1. The entry is looked up at call time, so the current offset
                    // is used.
                    positionConverter = { position ->
                        val entry = entries[index]
                        when {
                            entry == null -> -1
                            else -> {
                                val count = entry.adapter.itemCount
                                (position - entry.offset)
                                        .takeIf { it in 0 until count }
                                        ?: -1
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Rescales the child's span size from the child's grid to the combined grid. With a combined
     * count of 6 and a child of 3 spans, a span size of 1 becomes 6 * 1 / 3 = 2. Children that
     * provide no spans fill a whole row.
     */
    override fun getSpanSize(position: Int): Int {
        val index = findAdapterIndex(position)
        return entries[index]?.let {
            val adapter = it.adapter
            when (adapter) {
                is SpanProvider -> spanCount * adapter.getSpanSize(position - it.offset) / adapter.spanCount
                else -> spanCount
            }
        } ?: spanCount
    }

    /**
     * Least common multiple of all child span counts, with 1 for a child that provides none, so
     * every child's grid divides the combined one. Children with 2 and 3 spans give 6.
     */
    override val spanCount: Int
        get() {
            if (cachedSpanCount == -1) {
                cachedSpanCount = entries.filterNotNull()
                        .map { it.adapter }
                        .map {
                            when (it) {
                                is SpanProvider -> it.spanCount
                                else -> 1
                            }
                        }.fold(1) { acc, spanCount ->
                            // greatest common divisor, used for the least common multiple of the span counts
                            var gcd = acc
                            var rest = spanCount
                            while (rest != 0) {
                                val remainder = gcd % rest
                                gcd = rest
                                rest = remainder
                            }
                            // If the divisor equals the new count, acc is already its multiple; if
                            // it equals acc, the new count is. Otherwise the result is acc *
                            // spanCount / gcd.
                            when (gcd) {
                                spanCount -> acc
                                acc -> spanCount
                                else -> acc * spanCount / gcd
                            }
                        }
            }
            return cachedSpanCount
        }

    override fun getItemCount(): Int {
        if(itemCount == -1) {
            updateItemCount()
        }

        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        val index = findAdapterIndex(position)
        val entry = entries[index] ?: throw IllegalStateException("No adapter exists at index $index")
        val viewType = entry.adapter.getItemViewType(position - entry.offset)

        // map the child's view type to a view type unique across all child adapters
        val adapter = entry.adapter
        val mapping = adapterViewTypes[adapter]?.run { this[viewType, null] }
        if (mapping != null) {
            return mapping
        } else {
            // Ids are handed out in first-seen order, and the map's size is the next free id.
            // Child A's type 7, seen first, becomes 0; child B's type 7 then becomes 1.
            val mapped = viewTypeMappings.count()
            adapterViewTypes.getOrPut(adapter) { SparseArrayCompat() }.put(viewType, mapped)
            viewTypeMappings[mapped] = ViewTypeMapping(adapter, viewType)
            return mapped
        }
    }

    /**
     * Picks the last child whose offset is at or below position. An empty child shares its offset
     * with the next child, so taking the last match skips it. Sizes 3, 0, 2 give offsets 0, 3, 3,
     * and position 3 goes to the third child. No match gives 0.
     */
    fun findAdapterIndex(position: Int): Int {
        val index = entries.indexOfLast { entry ->
            entry != null && position >= entry.offset
        }

        return if (index >= 0) {
            index
        } else {
            0
        }
    }

    private fun updateItemCount() {
        var count = 0
        entries.forEach {
            if (it != null) {
                it.offset = count
                count += it.adapter.itemCount
            }
        }

        itemCount = count
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        entries.forEach {
            it?.adapter?.onAttachedToRecyclerView(recyclerView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = entries[findAdapterIndex(position)] ?: return
        entry.adapter.onBindViewHolder(holder, position - entry.offset)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This only works for ids issued by getItemViewType, which RecyclerView calls before
        // creating a holder of that type; any other id throws.
        val mapping = viewTypeMappings[viewType]!!
        return mapping.adapter.onCreateViewHolder(parent, mapping.viewType)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        entries.forEach {
            it?.adapter?.onDetachedFromRecyclerView(recyclerView)
        }
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        // The holder's type is the combined one, which leads back to the child that created it.
        val viewType = holder.itemViewType
        val mapping = viewTypeMappings[viewType]!!
        return mapping.adapter.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val viewType = holder.itemViewType
        val mapping = viewTypeMappings[viewType]!!
        mapping.adapter.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val viewType = holder.itemViewType
        val mapping = viewTypeMappings[viewType]!!
        mapping.adapter.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewType = holder.itemViewType
        val mapping = viewTypeMappings[viewType]!!
        mapping.adapter.onViewRecycled(holder)
    }

    /**
     * Children are observed only while this adapter has observers. The check comes before the
     * super call, so the first registration alone hooks each child's ChildObserver.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        if (!hasObservers()) {
            entries.forEach {
                it?.adapter?.registerAdapterDataObserver(it.observer)
            }
        }
        super.registerAdapterDataObserver(observer)
    }

    /**
     * The super call comes first, so the children are released only once the last observer is
     * gone.
     */
    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
        if (!hasObservers()) {
            entries.forEach {
                it?.adapter?.unregisterAdapterDataObserver(it.observer)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val entry = entries[findAdapterIndex(position)] ?: return
        entry.adapter.onBindViewHolder(holder, position - entry.offset, payloads)
    }

    /**
     * offset is the combined position of the child's first item.
     */
    class AdapterEntry(val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                       val observer: RecyclerView.AdapterDataObserver,
                       var offset: Int = 0)

    internal class ViewTypeMapping(val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, val viewType: Int)
    inner class ChildObserver(private val adapterIndex: Int) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            if (itemCount == -1) {
                return
            }
            // The child's size may have changed: the count and offsets are read again, and the whole list is refreshed.
            this@ConcatAdapter.itemCount = -1
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            if (this@ConcatAdapter.itemCount == -1) {
                return
            }
            val entry = entries.getOrNull(adapterIndex) ?: return
            // A change at child position 2 in a child with offset 5 is reported at combined
            // position 7.
            notifyItemRangeChanged(positionStart + entry.offset, itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            if (this@ConcatAdapter.itemCount == -1) {
                return
            }
            val entry = entries.getOrNull(adapterIndex) ?: return
            notifyItemRangeChanged(positionStart + entry.offset, itemCount, payload)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (this@ConcatAdapter.itemCount == -1) {
                return
            }

            val entry = entries[adapterIndex] ?: return

            // Later children move down by the inserted count. With offsets 0, 3, 5 and 2 items
            // inserted into the first child, the offsets become 0, 5, 7 and the total grows by 2.
            val size = entries.size
            (adapterIndex + 1 until size).forEach { i ->
                entries[i]?.apply {
                    offset += itemCount
                }
            }

            this@ConcatAdapter.itemCount += itemCount
            notifyItemRangeInserted(positionStart + entry.offset, itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            if (this@ConcatAdapter.itemCount == -1) {
                return
            }
            val entry = entries[adapterIndex] ?: return
            // The range is replayed as single-item moves: last to first when moving forward, first
            // to last when moving back. This way each source index is still untouched when it is
            // used. Moving 2 items from 0 to 3 in a b c d e: 1 to 4 gives a c d e b, then 0 to 3
            // gives c d e a b. Offsets are unchanged.
            if (fromPosition < toPosition) {
                ((itemCount - 1) downTo 0).forEach { i ->
                    notifyItemMoved(fromPosition + i + entry.offset, toPosition + i + entry.offset)
                }
            } else {
                (0 until itemCount).forEach { i ->
                    notifyItemMoved(fromPosition + i + entry.offset, toPosition + i + entry.offset)
                }
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            if (this@ConcatAdapter.itemCount == -1) {
                return
            }

            val entry = entries[adapterIndex] ?: return

            // Later children move up by the removed count; here the lambda's adapterIndex shadows
            // the property and means the later child's index.
            val size = entries.size
            (adapterIndex + 1 until size).forEach { adapterIndex ->
                entries[adapterIndex]?.apply {
                    offset -= itemCount
                }
            }

            this@ConcatAdapter.itemCount -= itemCount
            notifyItemRangeRemoved(positionStart + entry.offset, itemCount)
        }
    }

    inner class ConcatItemDecoration : PositionMappedItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            val adapter = findAdapterForChild(parent, view)
            if (adapter is DecorationProvider) {
                adapter.itemDecoration?.getItemOffsets(outRect, view, parent, state)
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // A child decoration is called once per frame, however many visible views it owns.
            parent.children
                    .mapNotNull { findAdapterForChild(parent, it) }
                    .mapNotNull(ProviderOrNull)
                    .distinct()
                    .forEach { it.itemDecoration?.onDraw(c, parent, state) }
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

            parent.children
                    .mapNotNull { findAdapterForChild(parent, it) }
                    .mapNotNull(ProviderOrNull)
                    .distinct()
                    .forEach { it.itemDecoration?.onDrawOver(c, parent, state) }
        }

        /**
         * Finds the child that owns a view. The position first passes through this decoration's
         * own converter, which is the identity unless an enclosing ConcatAdapter replaced it, so
         * nested instances still resolve the right child. It returns null for views with no
         * adapter position or outside this adapter's range.
         */
        fun findAdapterForChild(parent: RecyclerView, child: View): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
            val position = parent.getChildAdapterPosition(child)
            return when {
                position == RecyclerView.NO_POSITION -> null
                else -> {
                    val converted = positionConverter(position).takeIf { it != -1 } ?: return null
                    val entry = entries[findAdapterIndex(converted)]
                    entry?.adapter
                }
            }
        }
    }
}
