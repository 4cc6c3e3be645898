package app.blocks2

import app.block.BlockView
import app.ui.ThemeMode
import androidx.paging.PagedList

/**
 * Maps a Block and its Items onto a BlockView. Every getter takes the block as an argument, so one
 * binder instance can serve many blocks.
 */
interface BlockBinder<Block, Item> {
    fun getLabel(block: Block): String?
    fun getDescription(block: Block): String?
    fun getSpan(block: Block): Int?
    fun getItems(block: Block): PagedList<Item>?
    fun getKey(block: Block): String
    fun getType(block: Block): String

    /**
     * Block, column count, listeners and payloads are nullable, so implementations must also handle a
     * bind that has none of them; a null block unbinds the view.
     */
    fun bind(
        block: Block?,
        defaultColumnCount: Int?,
        view: BlockView<Block, Item>,
        onAppear: ((Block) -> Unit)?,
        onPreview: ((Block) -> Unit)?,
        onItemClick: ((Block, Item) -> Unit)?,
        onItemIndexed: ((Block, Item, Int) -> Unit)?,
        onAction: ((Block, Item, Int) -> Unit)?,
        onRetry: ((Block, Item) -> Unit)?,
        onFocus: ((Block, Item) -> Unit)?,
        onFilter: ((Block, Item) -> Boolean)?,
        onSelected: ((Block, Item) -> Unit)?,
        onProgress: ((Block, Int) -> Unit)?,
        payloads: List<Any>?
    )

    fun getPreview(block: Block): ThemeMode
}
