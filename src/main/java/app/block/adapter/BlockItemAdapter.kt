/*
 * Supplies the header content for a HeaderFooterAdapter as one block view that shows the current
 * block. At construction it encodes the block's type, label, description and preview into
 * blockHash. createHolder passes that code to blockFactory to build the view and optionally
 * attaches a view pool looked up by the same code. It then wraps the view in a BlockViewHolder
 * together with all the callbacks. Binding passes the current block, recycling passes nulls, and
 * equality and hashing both rest on the code.
 */
package app.block.adapter

import android.view.ViewGroup
import app.block.ViewHolderBinder
import app.blocks2.BlockBinder
import app.block.recycler.BlockViewHolder
import app.block.recycler.ViewHolderPool
import app.blocks.BlockFactory
import com.obnomex.tornado.block.adapter.RecyclerViewStateRegistry

/**
 * A [HeaderBinder] adapter that display a [Block] through a [BlockFactory].
 */
internal class BlockItemAdapter<Block, Item>(
    var block: Block,
    private val blockId: Int?,
    private val blockFactory: BlockFactory<Block, Item>,
    private val blockBinder: BlockBinder<Block, Item>,
    private val stateProvider: ViewHolderPool?,
    private val stateRegistry: RecyclerViewStateRegistry?,
    private val onPreview: ((Block) -> Unit)?,
    private val onDetach: ((Block) -> Unit)?,
    private val onItemClick: ((Block, Item) -> Unit)?,
    private val onAction: ((Block, Item, Int) -> Unit)?,
    private val onItemIndexed: ((Block, Item, Int) -> Unit)?,
    private val onSelected: ((Block, Item) -> Unit)?,
    private val onFocus: ((Block, Item) -> Unit)?,
    private val onFilter: ((Block, Item) -> Boolean)?,
    private val onProgress: ((Block, Item) -> Unit)?,
    private val onRetry: ((Block, Int) -> Unit)?
) : HeaderFooterAdapter.HeaderBinder<BlockViewHolder<Block, Item>>(
    viewType = 1
) {

    /**
     * Computed once from the block given at construction, so reassigning block later leaves this
     * code unchanged.
     */
    private val blockHash: Int = blockFactory.encodeTemplate(
        blockBinder.getType(block),
        blockBinder.getLabel(block),
        blockBinder.getDescription(block),
        blockBinder.getPreview(block),
    )

    override fun createHolder(parent: ViewGroup): BlockViewHolder<Block, Item> {
        return blockFactory.createBlockFromCode(parent, blockHash).also { blockView ->
            (blockView as? ViewHolderBinder)?.let {
                // Only runs when the view implements ViewHolderBinder and a stateProvider was
                // given; views built from the same code get the pool looked up by that code.
                stateProvider?.run { it.bindViewHolder(getViewPool(blockHash)) }
            }
        }.let { blockView ->
            BlockViewHolder(
                blockView,
                blockBinder,
                stateRegistry,
                onPreview,
                onDetach,
                onItemClick,
                onAction,
                onItemIndexed,
                onSelected,
                onFocus,
                onFilter,
                onProgress,
                onRetry
            )
        }
    }

    override fun bind(viewHolder: BlockViewHolder<Block, Item>) {
        // A full bind passes an empty payload list.
        viewHolder.bind(block, blockId, emptyList())
    }

    override fun bindWithPayloads(
        viewHolder: BlockViewHolder<Block, Item>,
        payloads: List<Any>
    ) {
        viewHolder.bind(block, blockId, payloads)
    }

    override fun onRecycled(viewHolder: BlockViewHolder<Block, Item>) {
        // On recycle the holder receives null block, id and payloads instead of the current block.
        viewHolder.bind(null, null, null)
    }

    override fun equals(other: Any?): Boolean {
        if (other is BlockItemAdapter<*, *>) {
            // Neither the block itself nor blockId nor the callbacks take part, so adapters built
            // from different blocks with the same encoded template compare equal.
            return other.blockHash == blockHash &&
                    blockFactory == other.blockFactory &&
                    blockBinder == other.blockBinder
        }
        return false
    }

    override fun hashCode(): Int {
        // Consistent with equals, since equal adapters always share blockHash.
        return blockHash
    }
}
