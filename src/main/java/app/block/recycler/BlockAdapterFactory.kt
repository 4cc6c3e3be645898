/*
 * Declares a factory that builds a RecyclerView adapter for one block. It receives the host
 * RecyclerView, an optional view-pool holder and an optional state registry. It also takes
 * nullable callbacks for block and item clicks, selection, item changes, swipes, filtering and
 * selector changes.
 */
package app.block.recycler

import androidx.recyclerview.widget.RecyclerView
import com.obnomex.tornado.block.adapter.RecyclerViewStateRegistry

interface BlockAdapterFactory<Block, Item> {

    fun createAdapter(
        block: Block,
        selectorIndex: Int?,
        recyclerView: RecyclerView,
        viewPoolHolder: ViewHolderPool?,
        stateRegistry: RecyclerViewStateRegistry?,
        onBlockClick: ((Block) -> Unit)?,
        onBlockLongClick: ((Block) -> Unit)?,
        onItemClick: ((Block, Item) -> Unit)?,
        onItemSelected: ((Block, Item, Int) -> Unit)?,
        onItemChanged: ((Block, Item, Int) -> Unit)?,
        onItemLongClick: ((Block, Item) -> Unit)?,
        onItemDoubleClick: ((Block, Item) -> Unit)?,
        itemFilter: ((Block, Item) -> Boolean)?,
        onItemSwiped: ((Block, Item) -> Unit)?,
        onSelectorChanged: ((Block, Int) -> Unit)?
    ): RecyclerView.Adapter<*>
}
