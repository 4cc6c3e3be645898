/*
 * Adapter observer that stores the block from any HasBlock range-change payload into the given
 * property and ignores all other payloads.
 */
package app.block.recycler

import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KMutableProperty0

class BlockStateObserver<Block>(val blockState: KMutableProperty0<Block>) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        (payload as? HasBlock<Block>)?.let { blockState.set(it.block) }
    }
}
