/*
 * Chooses the RecyclerView adapter for one block from its template id. "Grid" and "Belly" blocks
 * become a HeaderAdapter wrapping a multi-column template list, and every other id becomes a
 * SingleBlockAdapter. On the grid path, the code looks up the content template through the
 * template factory factory and builds a differ-backed list adapter with a grid item decoration. It
 * then submits the block's items, wraps the list in a header binder and registers an observer that
 * sees the binder, the list adapter and the block binder. A missing content template, or a
 * template class outside the supported set, yields an EmptyAdapter.
 */
package fr.m6.tornado

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import fr.m6.m6replay.media.toThemeOverlay
import fr.m6.tornado.adapter.GridBlockAdapterObserver
import app.block.adapter.GridItemFactory
import fr.m6.m6replay.widget.HeaderAdapter
import fr.m6.tornado.adapter.HeaderBinder
import app.block.recycler.BlockAdapterFactory
import app.block.recycler.EmptyAdapter
import app.ui2.GridItemDecoration
import fr.m6.tornado.block.RecycledViewPoolProvider
import com.obnomex.tornado.block.adapter.RecyclerViewStateRegistry
import fr.m6.tornado.block.adapter.SingleBlockAdapter
import fr.m6.tornado.block.adapter.TemplateListAdapter
import app.blocks2.BlockBinder
import app.blocks.BlockFactory
import fr.m6.tornado.template.BigSquare
import fr.m6.tornado.template.Card
import fr.m6.tornado.template.FlatRectangle
import fr.m6.tornado.template.HorizontalCover
import fr.m6.tornado.template.Jacket
import fr.m6.tornado.template.Portrait
import fr.m6.tornado.template.Poster
import fr.m6.tornado.template.Square
import fr.m6.tornado.template.Totem
import fr.m6.tornado.template.VerticalCover
import fr.m6.tornado.template.binder.TemplateBinder
import fr.m6.tornado.template.factory.TemplateFactoryFactory
import hu.welnovik.android.rtlmost.R

/**
 * Each create call reuses these dependencies, while diffCallback is wrapped in a fresh
 * AsyncDifferConfig for every grid adapter built.
 */
class DefaultMobileBlockAdapterFactory<Block, Item>(
    private val blockBinder: BlockBinder<Block, Item>,
    private val templateFactoryFactory: TemplateFactoryFactory,
    private val blockFactory: BlockFactory,
    private val templateBinder: TemplateBinder,
    private val diffCallback: DiffUtil.ItemCallback<Item>
) : BlockAdapterFactory<Block, Item> {
    /**
     * The template id is matched as an exact string, so any other spelling or case goes to the
     * single-block branch. Optional listeners that are null stay null when forwarded.
     */
    override fun create(
        block: Block,
        backgroundColorHint: Int?,
        recyclerView: RecyclerView,
        recycledViewPoolProvider: RecycledViewPoolProvider?,
        recyclerViewStateRegistry: RecyclerViewStateRegistry?,
        onMasterItemClickListener: ((Block) -> Unit)?,
        onSecondaryItemClickListener: ((Block) -> Unit)?,
        onSecondaryItemBindListener: ((Block, Item) -> Unit)?,
        onSecondaryItemRecycleListener: ((Block, Item, Int) -> Unit)?,
        onViewOnResumeListener: ((Block, Item) -> Unit)?,
        onViewOnPauseListener: ((Block, Item) -> Unit)?,
        onViewOnDestroyListener: ((Block, Item) -> Unit)?
    ): RecyclerView.Adapter<*> =
        when (val blockTemplateId = blockBinder.getBlockTemplateId(block)) {
                "Grid", "Belly" -> {
                    // The content template is resolved with the RecyclerView's context. A null
                    // factory skips the let block and reaches the EmptyAdapter after the elvis.
                    templateFactoryFactory.create(recyclerView.context, blockBinder.getContentTemplateId(block))?.let { templateFactory ->
                        when (templateFactory.templateClass) {
                            // Only these ten template classes can be laid out as a grid. Any other
                            // class reached here produces an EmptyAdapter.
                            Card::class.java,
                            Poster::class.java,
                            Totem::class.java,
                            Jacket::class.java,
                            HorizontalCover::class.java,
                            VerticalCover::class.java,
                            Portrait::class.java,
                            Square::class.java,
                            FlatRectangle::class.java,
                            BigSquare::class.java -> {
                                // Shared by the list adapter and its item decoration
                                val columnCount = { templateFactory.getColumnCount(recyclerView.context) }
                                // Like columnCount, this is a lambda rather than a stored value,
                                // so every invocation asks the template factory again with the
                                // RecyclerView's current context.
                                val itemWidth = { templateFactory.getItemWidth(recyclerView.context) }
                                // The decoration's boolean is true for any Belly block and for
                                // either cover template. For its column lambda, a null column
                                // defaults to "1" and is parsed with toInt: null gives 1, "2"
                                // gives 2, and a non-numeric string throws NumberFormatException.
                                // Only the bind, recycle, resume and pause listeners reach the
                                // list adapter.
                                val templateListAdapter = TemplateListAdapter(
                                    templateBinder,
                                    AsyncDifferConfig.Builder(diffCallback).build(),
                                    GridItemFactory(
                                        templateFactory,
                                        toThemeOverlay(blockBinder.getColorScheme(block), recyclerView.context.theme),
                                        recyclerView.resources.getDimensionPixelSize(R.dimen.marginHorizontal_block_grid),
                                        recyclerView.resources.getDimensionPixelSize(R.dimen.marginVertical_block_grid)
                                    ),
                                    columnCount,
                                    itemWidth,
                                    GridItemDecoration(
                                        blockBinder.getBackgroundColor(block),
                                        blockTemplateId == "Belly" ||
                                        templateFactory.templateClass == VerticalCover::class.java ||
                                        templateFactory.templateClass == HorizontalCover::class.java,
                                        { item -> (blockBinder.getGridItemColumn(block, item) ?: "1").toInt() },
                                        itemWidth,
                                        columnCount
                                    ),
                                    onSecondaryItemBindListener?.partialIfNotNull(block),
                                    onSecondaryItemRecycleListener?.partialIfNotNull(block),
                                    onViewOnResumeListener?.partialIfNotNull(block),
                                    onViewOnPauseListener?.partialIfNotNull(block)
                                ).also { adapter ->
                                    adapter.backgroundColorHint = backgroundColorHint
                                    // The hint is assigned before the first submitList, so it is
                                    // already set when the items arrive.
                                    adapter.submitList(blockBinder.getItems(block))
                                }
                                // The header binder gets the list adapter plus every listener,
                                // including the click and destroy listeners that the list adapter
                                // never receives.
                                val headerBinder = HeaderBinder(
                                    block,
                                    templateListAdapter,
                                    backgroundColorHint,
                                    blockFactory,
                                    blockBinder,
                                    recycledViewPoolProvider,
                                    recyclerViewStateRegistry,
                                    onMasterItemClickListener,
                                    onSecondaryItemClickListener,
                                    onSecondaryItemBindListener,
                                    onSecondaryItemRecycleListener,
                                    onViewOnResumeListener,
                                    onViewOnPauseListener,
                                    onViewOnDestroyListener
                                )
                                // The header is explicitly non-sticky. The observer is registered
                                // on the wrapping HeaderAdapter, so it hears that adapter's data
                                // changes and can consult the header binder, the list adapter and
                                // the block binder.
                                HeaderAdapter(headerBinder, templateListAdapter, isStickyHeader = false).apply {
                                    registerAdapterDataObserver(GridBlockAdapterObserver(headerBinder, templateListAdapter, blockBinder))
                                }
                            }
                            else -> {
                                // This branch mirrors the outer elvis fallback, so an unsupported
                                // template class and a missing template end the same way.
                                EmptyAdapter()
                            }
                        }
                    } ?: EmptyAdapter()
                }
                else -> {
                    // Every non-grid template id, unknown ones included, gets a SingleBlockAdapter
                    // that receives the same dependencies and all listeners unchanged.
                    SingleBlockAdapter(
                        block,
                        backgroundColorHint,
                        blockFactory,
                        blockBinder,
                        recycledViewPoolProvider,
                        recyclerViewStateRegistry,
                        onMasterItemClickListener,
                        onSecondaryItemClickListener,
                        onSecondaryItemBindListener,
                        onSecondaryItemRecycleListener,
                        onViewOnResumeListener,
                        onViewOnPauseListener,
                        onViewOnDestroyListener
                    )
                }
            }
}
