/*
 * On a range change whose payload carries a block, it stores that block on holder and submits the
 * binder's list for that block to sink. Other payloads are ignored.
 */
package app.block.adapter

import androidx.recyclerview.widget.RecyclerView
import app.block.recycler.HasBlock
import app.block.recycler.TemplateAdapter
import app.blocks2.BlockBinder

class PayloadRefreshObserver(
    val holder: BlockItemAdapter,
    val sink: TemplateAdapter,
    val source: BlockBinder<*, *>
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (payload) {
            is HasBlock -> payload.getBlock<Any>().apply {
                holder.block = this
                // The unchecked cast lets the block serve as a key; it is not checked at runtime.
                sink.submitList((source as BlockBinder<Any, Any>)[this@apply])
            }
            else -> {}
        }
    }
}
