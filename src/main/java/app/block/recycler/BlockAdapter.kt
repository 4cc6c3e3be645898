/*
 * A RecyclerView adapter that always reports exactly one item, showing one block through a
 * BlockViewHolder. Its view type is computed once at construction: the factory encodes the block's
 * type, label, description and preview into a single code. That code is used both to create the
 * view and to choose the shared recycled pool. A data observer registered in init writes the block
 * from any HasBlock change payload back into the block property. Binding passes the current block,
 * the selector index and the payloads to the holder, and recycling binds nulls.
 */
package app.block.recycler

import app.block.adapter.SpanProvider
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.blocks2.BlockBinder
import app.block.ViewHolderBinder
import com.obnomex.tornado.block.adapter.RecyclerViewStateRegistry
import app.blocks.BlockFactory

class BlockAdapter<Block, Item>(
    block: Block,
    val selectorIndex: Int?,
    val blockFactory: BlockFactory<Block, Item>,
    val blockBinder: BlockBinder<Block, Item>,
    val viewPoolHolder: ViewHolderPool?,
    val stateRegistry: RecyclerViewStateRegistry?,
    val onBlockClick: ((Block) -> Unit)?,
    val onBlockLongClick: ((Block) -> Unit)?,
    val onItemClick: ((Block, Item) -> Unit)?,
    val onItemSelected: ((Block, Item, Int) -> Unit)?,
    val onItemChanged: ((Block, Item, Int) -> Unit)?,
    val onItemLongClick: ((Block, Item) -> Unit)?,
    val onItemDoubleClick: ((Block, Item) -> Unit)?,
    val itemFilter: ((Block, Item) -> Boolean)?,
    val onItemSwiped: ((Block, Item) -> Unit)?,
    val onSelectorChanged: ((Block, Int) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SpanProvider {

    /**
     * Mutable so BlockStateObserver can replace it through the property reference. A full bind
     * reads it afresh.
     */
    var block: Block = block

    /**
     * Fixed for the adapter's lifetime and derived from the constructor block, so replacing block
     * later does not change it.
     */
    private val viewType: Int

    init {
        // A notifyItemChanged call whose payload implements HasBlock replaces block through this
        // observer, and other payloads leave it unchanged.
        val observer = BlockStateObserver(this::block)
        registerAdapterDataObserver(observer)
        val unregisterObserver = { unregisterAdapterDataObserver(observer) }
        viewType = blockFactory.encodeTemplate(
            blockBinder.getType(block),
            blockBinder.getLabel(block),
            blockBinder.getDescription(block),
            blockBinder.getPreview(block),
        )
    }

    /**
     * Adapters count as equal when they would create the same view type with the same factory and
     * binder, whatever their current block or callbacks; hashCode uses viewType alone, which is
     * consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return other is BlockAdapter<*, *> && viewType == other.viewType && blockFactory == other.blockFactory && blockBinder == other.blockBinder
    }

    final override fun hashCode(): Int {
        return viewType
    }

    /**
     * A single item spanning one column.
     */
    final override val spanCount: Int = 1

    final override fun getSpanSize(position: Int): Int = 1

    override fun getItemCount(): Int = 1

    /**
     * The viewType parameter is ignored because getItemViewType is not overridden; the stored
     * template code is used instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = blockFactory.createBlockFromCode(parent, this.viewType)
        // Views implementing ViewHolderBinder receive the pool for this code, so adapters with
        // equal codes share recycled views.
        if (view is ViewHolderBinder && viewPoolHolder !== null) {
            view.bindViewHolder(
                viewPoolHolder.getViewPool(
                    this.viewType
                )
            )
        }
        return BlockViewHolder(
            view, blockBinder, stateRegistry,
            onBlockClick, onBlockLongClick, onItemClick, onItemSelected, onItemChanged,
            onItemLongClick, onItemDoubleClick, itemFilter, onItemSwiped, onSelectorChanged
        )
    }

    /**
     * Binding nulls detaches the block, selector index and payloads from a holder that is going
     * back to the pool.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BlockViewHolder<Block, Item>).bind(null, null, null)
    }

    /**
     * A full bind counts as having no payloads.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BlockViewHolder<Block, Item>).bind(block, selectorIndex, emptyList())
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as BlockViewHolder<Block, Item>).bind(block, selectorIndex, payloads)
    }

}
