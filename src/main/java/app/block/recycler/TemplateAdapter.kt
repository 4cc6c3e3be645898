/*
 * Adapts a paged list into rows whose views come from a TemplateFactory and are filled by a
 * TemplateBinder, which gets each item with the current container width. The caller must set block
 * before any non-null item is bound, while paging placeholders (null items) bind without it. Each
 * view holder ties the per-item callbacks to the block and item before handing them to the binder,
 * and recycling rebinds the holder with nulls. Item width and span count are read from their
 * providers once, lazily.
 */
package app.block.recycler

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import app.block.adapter.DecorationProvider
import app.block.adapter.PositionMappedItemDecoration
import app.block.adapter.SpanProvider
import app.cards.ItemView
import app.ui.FunctionBindings
import fr.m6.tornado.template.binder.TemplateBinder
import ui.template.TemplateFactory

/**
 * Generic implementation of [PagedListAdapter] which binds items in a generic Block.
 *
 * @param BlockViewType The type of the block view which owns the adapter
 * @param ItemType The type of items this adapter binds
 */
class TemplateAdapter<BlockViewType, ItemType>(
    private val templateBinder: TemplateBinder<in ItemType>,
    asyncDifferConfig: AsyncDifferConfig<ItemType>,
    private val templateFactory: TemplateFactory<ItemView>,
    itemWidthProvider: () -> Int = { 0 },
    spanCountProvider: () -> Int = { 1 },
    private val config: PositionMappedItemDecoration? = null,
    private val onBind: ((BlockViewType, ItemType) -> Unit)?,
    private val onBindAt: ((BlockViewType, ItemType, Int) -> Unit)?,
    private val onAttachAt: ((BlockViewType, ItemType, Int) -> Unit)?,
    private val onAttach: ((BlockViewType, ItemType) -> Unit)?,
    private val onDetach: ((BlockViewType, ItemType) -> Unit)?,
    private val shouldBind: ((BlockViewType, ItemType) -> Boolean)?,
    private val onRecycle: ((BlockViewType, ItemType) -> Unit)?,
) : PagedListAdapter<ItemType, TemplateAdapter.TemplateViewHolder<BlockViewType, ItemType>>(asyncDifferConfig),
    SpanProvider,
    DecorationProvider {
    var block: BlockViewType? = null
    var containerWidth: Int? = null
        // Only a real change calls notifyDataSetChanged, so rows are rebound and receive the new
        // width through onBindViewHolder.
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                notifyDataSetChanged()
                field = value
            }
        }

    // Computed on the first onCreateViewHolder call and cached without locking, so later changes
    // in the provider's result do not reach new views.
    private val itemWidth by lazy(LazyThreadSafetyMode.NONE) { itemWidthProvider() }
    override val spanCount by lazy(LazyThreadSafetyMode.NONE) { spanCountProvider() }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TemplateViewHolder<BlockViewType, ItemType> =
        TemplateViewHolder(
            tornadoTemplate = templateFactory.createView(parent, itemWidth),
            templateBinder = templateBinder,
            onBind = onBind,
            onBindAt = onBindAt,
            onAttachAt = onAttachAt,
            onAttach = onAttach,
            onDetach = onDetach,
            shouldBind = shouldBind,
            onRecycle = onRecycle)

    override fun onBindViewHolder(holder: TemplateViewHolder<BlockViewType, ItemType>, position: Int) {
        val item = getItem(position)
        // A null item is a paging placeholder and may bind with no block; a real item with block
        // unset throws IllegalStateException.
        if (item != null) {
            checkNotNull(block) { "Block was not set" }
        }
        holder.bind(block, item, containerWidth)
    }

    override fun onBindViewHolder(
        holder: TemplateViewHolder<BlockViewType, ItemType>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind; otherwise only the payloads are applied to the
        // existing view, and the callbacks and width from the last full bind stay in place.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.templateBinder.bindPayloads(holder.tornadoTemplate, payloads)
        }
    }

    override fun getSpanSize(position: Int): Int {
        // Every row takes exactly one span, whatever spanCount is.
        return 1
    }


    override fun onViewRecycled(holder: TemplateViewHolder<BlockViewType, ItemType>) {
        // Rebinds with null block, item and width so the binder sees the row as empty before
        // reuse.
        holder.bind(block = null, item = null, width = null)
    }

    // Equality depends only on templateFactory, so two adapters built with the same factory
    // compare equal even with different items or callbacks; hashCode combines that same field with
    // the class hash, keeping the two consistent.
    override fun equals(other: Any?): Boolean =
        other is TemplateAdapter<*, *> && templateFactory == other.templateFactory

    override fun hashCode(): Int =
        TemplateAdapter::class.java.hashCode() * 31 + templateFactory.hashCode()

    override val itemDecoration: PositionMappedItemDecoration? get() = config

    class TemplateViewHolder<BlockViewType, ItemType>(
        val tornadoTemplate: ItemView,
        val templateBinder: TemplateBinder<in ItemType>,
        private val onBind: ((BlockViewType, ItemType) -> Unit)?,
        private val onBindAt: ((BlockViewType, ItemType, Int) -> Unit)?,
        private val onAttachAt: ((BlockViewType, ItemType, Int) -> Unit)?,
        private val onAttach: ((BlockViewType, ItemType) -> Unit)?,
        private val onDetach: ((BlockViewType, ItemType) -> Unit)?,
        private val shouldBind: ((BlockViewType, ItemType) -> Boolean)?,
        private val onRecycle: ((BlockViewType, ItemType) -> Unit)?
    ) : RecyclerView.ViewHolder(tornadoTemplate.view) {
        /**
         * Each callback is paired with this block and item through FunctionBindings before it is
         * passed to templateBinder, so the binder receives callbacks already tied to the current
         * row.
         */
        fun bind(block: BlockViewType?, item: ItemType?, width: Int?) =
            templateBinder.bind(item, width,
                tornadoTemplate,
                FunctionBindings.bindPair(onBind, block, item),
                FunctionBindings.bindTriple(onBindAt, block, item),
                FunctionBindings.bindTriple(onAttachAt, block, item),
                FunctionBindings.bindPair(onAttach, block, item),
                FunctionBindings.bindPair(onDetach, block, item),
                FunctionBindings.bindPair(shouldBind, block, item)?.let { filter -> fun() { filter() } },
                FunctionBindings.bindPair(onRecycle, block, item)
            )
    }
}
