/*
 * Adapter that shows blocks in a RecyclerView. BlockBinder reads each block's template ids and
 * color scheme, and BlockFactory maps them to a view type and creates the matching block view.
 * Each ViewHolder wraps one TornadoBlock and rebinds it through BlockBinder, passing the click
 * listeners partially applied with the bound block. Recycling rebinds the holder with null data.
 */
package fr.m6.tornado.block

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.blocks2.BlockBinder
import app.blocks.BlockFactory
import fr.m6.tornado.util.partial
import fr.m6.tornado.util.partialIfNotNull

class BlockListAdapter<Block : Any, Item : Any>(
    val blockBinder: BlockBinder<Block, Item>,
    diffCallback: DiffUtil.ItemCallback<Block>,
    val blockFactory: BlockFactory<Item>,
    val onBlockActionClickListener: ((Block) -> Unit)? = null,
    val onBlockItemPrimaryActionClickListener: ((Block, Item) -> Unit)? = null,
    val onBlockItemSecondaryActionClickListener: ((Block, Item, Int) -> Unit)? = null
) :
    ListAdapter<Block, BlockListAdapter<Block, Item>.ViewHolder>(diffCallback) {

    /**
     * Holds one RecycledViewPoolInfo per Int key, pairing a recycler pool with an item width.
     */
    val recycledViewPoolsByType = SparseArray<RecycledViewPoolInfo>()

    override fun getItemViewType(position: Int): Int {
        val block = getItem(position)
        return blockFactory.getViewType(
            blockBinder.getBlockTemplateId(block),
            blockBinder.getContentTemplateId(block),
            blockBinder.getColorScheme(block)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(blockFactory.createBlock(parent, viewType))

    override fun onViewRecycled(holder: ViewHolder) {
        // Unbind the view
        holder.bind(null)
    }

    class RecycledViewPoolInfo(
        val recycledViewPool: RecyclerView.RecycledViewPool,
        val itemWidth: Int
    )

    inner class ViewHolder(private val tornadoBlock: TornadoBlock<Item>) :
        RecyclerView.ViewHolder(tornadoBlock.view),
        RecycledViewPoolProvider {
        /**
         * A block that implements RecycledViewPoolConsumer gets this holder as its pool provider
         * once, when the holder is created.
         */
        init {
            (tornadoBlock as? RecycledViewPoolConsumer)?.recycledViewPoolProvider = this
        }

        fun bind(data: Block?) {
            blockBinder.bind(
                data,
                tornadoBlock,
                onBlockActionClickListener.partialIfNotNull(data),
                onBlockItemPrimaryActionClickListener.partialIfNotNull(data),
                onBlockItemSecondaryActionClickListener?.let { block ->
                    data?.let { block.partial(it) }
                })
        }
    }

}
