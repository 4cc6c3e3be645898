/*
 * Wraps a block view in a RecyclerView row, hands binding and callback wiring to a BlockBinder,
 * and keeps each block's view state in an optional RecyclerViewStateRegistry. Each bind first
 * saves the outgoing block's state under the previous key. It then binds the new block and
 * restores any bundle stored under the new block's key.
 */
package app.block.recycler

import androidx.recyclerview.widget.RecyclerView
import app.blocks2.BlockBinder
import app.block.BlockView
import com.obnomex.tornado.block.adapter.RecyclerViewStateRegistry
import com.obnomex.tornado.block.adapter.SavedStateViewHolder

internal class BlockViewHolder<BlockViewType, ItemType>(
    private val tornadoBlock: BlockView<BlockViewType, ItemType>,
    private val blockBinder: BlockBinder<BlockViewType, ItemType>,
    private val stateRegistry: RecyclerViewStateRegistry?,
    private val onAttach: ((BlockViewType) -> Unit)?,
    private val onDetach: ((BlockViewType) -> Unit)?,
    private val onBind: ((BlockViewType, ItemType) -> Unit)?,
    private val onBindAt: ((BlockViewType, ItemType, Int) -> Unit)?,
    private val onAttachAt: ((BlockViewType, ItemType, Int) -> Unit)?,
    private val onAttachEvent: ((BlockViewType, ItemType) -> Unit)?,
    private val onRecycle: ((BlockViewType, ItemType) -> Unit)?,
    private val shouldBind: ((BlockViewType, ItemType) -> Boolean)?,
    private val onBindItem: ((BlockViewType, ItemType) -> Unit)?,
    private val onItemIndex: ((BlockViewType, Int) -> Unit)?,
) : RecyclerView.ViewHolder(tornadoBlock.view), SavedStateViewHolder {

    /**
     * Registry key of the block currently shown; it stays null when there is no registry, no block
     * or no key, and then saveState stores nothing.
     */
    var stateKey: String? = null

    fun bind(block: BlockViewType?, position: Int?, payloads: List<Any>? = listOf()) {
        // Runs before rebinding so the previous block's state is stored under its own key rather
        // than lost or filed under the new one.
        saveState()
        blockBinder.bind(
            block,
            position,
            tornadoBlock,
            onAttach,
            onDetach,
            onBind,
            onBindAt,
            onAttachAt,
            onAttachEvent,
            onRecycle,
            shouldBind,
            onBindItem,
            onItemIndex,
            payloads)
        if (stateRegistry != null) {
            val key = block?.let { blockBinder.getKey(it) }
            if (key != null) {
                // Restore the state saved for this block, if any
                val state = stateRegistry.registry.getBundle(key)
                if (state != null) {
                    tornadoBlock.restoreState(state)
                }
            }
            // Set even when null, so a row rebound to a null or keyless block stops saving into
            // the old key.
            stateKey = key
        }
    }

    override fun saveState() {
        stateKey?.let { key ->
            // No need to restore the state because it is done while binding
            tornadoBlock.saveState()?.let { stateRegistry?.registry?.putBundle(key, it) }
        }
    }
}
