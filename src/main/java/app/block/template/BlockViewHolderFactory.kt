/*
 * Decides, block by block, which RecyclerView adapter shows it. createAdapter reads the block's
 * type and label from the BlockBinder. "Belly" and "Grid" blocks look the label up in the injected
 * TemplateLocator, and "SideGlass" blocks look it up in a local registry. When the resulting
 * template class is one that branch accepts, createGridAdapter returns a ConcatAdapter of a header
 * BlockAdapter followed by a TemplateAdapter of grid cells. A Belly, Grid or SideGlass block with
 * no label or another template class gets an EmptyAdapter, and every other type gets a plain
 * BlockAdapter. The view pool, state registry and all callbacks are handed unchanged to whichever
 * adapter is built.
 */
package app.block.template

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.block.recycler.BlockAdapter
import app.block.recycler.BlockAdapterFactory
import app.block.adapter.ConcatAdapter
import app.block.adapter.GridItemFactory
import app.block.recycler.EmptyAdapter
import app.block.recycler.GridSpacingDecoration
import app.block.recycler.TemplateAdapter
import app.cards.ItemView
import ui.template.TemplateFactory
import app.block.recycler.ViewHolderPool
import app.cards.ActionCardHolder
import app.cards.CardHolder
import app.cards.CoverCardHolder
import app.cards.CoverItemView
import app.cards.FlatRectangleHolder
import app.cards.HorizontalCardHolder
import app.cards.JacketCardHolder
import app.cards.PortraitViewHolder
import app.cards.PosterHolder
import app.cards.SquareHolder
import app.cards.BigSquareHolder
import app.cards.TotemItemView
import hu.welnovik.android.rtlmost.R
import app.blocks2.BlockBinder
import com.obnomex.tornado.block.adapter.RecyclerViewStateRegistry
import app.blocks.BlockFactory
import ui.template.RegistryTemplateLocator
import ui.template.TemplateLocator
import fr.m6.tornado.template.binder.TemplateBinder

/**
 * @param itemAdapterFactory the custom item adapter factory used to bind item
 * @param viewHolderFactory the custom view holder factory used to set state on item view
 * @param diffCallbackFactory the custom diff callback factory used to compute difference between item updates
 * @param templateRegistry the template registry
 */
class BlockViewHolderFactory(
    private val itemAdapterFactory: BlockBinder<Any, Any>,
    private val stateFactory: BlockFactory<Any, Any>,
    private val viewHolderFactory: TemplateBinder<Any>,
    private val diffCallbackFactory: DiffUtil.ItemCallback<Any>,
    private val templateRegistry: TemplateLocator
) : BlockAdapterFactory<Any, Any> {

    /**
     * The type is read once and reused: it selects the branch and, in the Belly/Grid branch, also
     * decides whether grid content is centred.
     */
    override fun createAdapter(
        block: Any,
        selectorIndex: Int?,
        recyclerView: RecyclerView,
        viewPoolHolder: ViewHolderPool?,
        stateRegistry: RecyclerViewStateRegistry?,
        onBlockClick: ((Any) -> Unit)?,
        onBlockLongClick: ((Any) -> Unit)?,
        onItemClick: ((Any, Any) -> Unit)?,
        onItemSelected: ((Any, Any, Int) -> Unit)?,
        onItemChanged: ((Any, Any, Int) -> Unit)?,
        onItemLongClick: ((Any, Any) -> Unit)?,
        onItemDoubleClick: ((Any, Any) -> Unit)?,
        itemFilter: ((Any, Any) -> Boolean)?,
        onItemSwiped: ((Any, Any) -> Unit)?,
        onSelectorChanged: ((Any, Int) -> Unit)?
    ): RecyclerView.Adapter<*> =
        when (val blockType = itemAdapterFactory.getType(block)) {
            // For those block types, only the holders listed below are supported
            "Belly", "Grid" -> {
                // A null label skips the lookup and leaves template null, which then falls to
                // EmptyAdapter; the locator receives the list's own context.
                val template = itemAdapterFactory.getLabel(block)?.let { templateName ->
                    templateRegistry.createTemplateByName(recyclerView.context, templateName)
                }
                // Classes are compared with equals, so a subclass of a listed holder does not
                // match and produces EmptyAdapter. Example: a Belly block with an ActionCardHolder
                // template gets the action-card margin and true, while a Grid block with the same
                // template gets that margin and false.
                when (template?.templateClass) {
                    // template!! cannot throw here, since a null template never matches a listed
                    // class. ActionCardHolder gets its own vertical margin dimension; the rest use
                    // the grid margin. The boolean is true for every Belly block and for cover
                    // holders in Grid blocks.
                    CardHolder::class.java,
                    PosterHolder::class.java,
                    TotemItemView::class.java,
                    JacketCardHolder::class.java,
                    CoverCardHolder::class.java,
                    CoverItemView::class.java,
                    PortraitViewHolder::class.java,
                    SquareHolder::class.java,
                    FlatRectangleHolder::class.java,
                    BigSquareHolder::class.java,
                    HorizontalCardHolder::class.java,
                    ActionCardHolder::class.java -> createGridAdapter(
                        block,
                        selectorIndex,
                        recyclerView,
                        stateFactory,
                        itemAdapterFactory,
                        template!!,
                        viewHolderFactory,
                        diffCallbackFactory,
                        if (template.templateClass == ActionCardHolder::class.java) recyclerView.resources.getDimensionPixelSize(R.dimen.marginVertical_block_gridWithActionCards) else recyclerView.resources.getDimensionPixelSize(
                            R.dimen.marginVertical_block_grid
                        ),
                        blockType in arrayOf("Belly") || template.templateClass == CoverItemView::class.java || template.templateClass == CoverCardHolder::class.java,
                        viewPoolHolder,
                        stateRegistry,
                        onBlockClick,
                        onBlockLongClick,
                        onItemClick,
                        onItemSelected,
                        onItemChanged,
                        onItemLongClick,
                        onItemDoubleClick,
                        itemFilter,
                        onItemSwiped,
                        onSelectorChanged
                    )
                    else -> EmptyAdapter()
                }
            }
            "SideGlass" -> {
                // This local registry shadows the injected one. It maps only the HorizontalCard
                // trigger to VerticalCardTemplateFunction, and it is rebuilt on every call.
                val templateRegistry = RegistryTemplateLocator.Builder()
                    .register(
                        name = "HorizontalCard",
                        creator = VerticalCardTemplateFunction
                    )
                    .build()
                // Here the label is first turned into an id with getTemplateId and then created,
                // using the local registry that knows only the name "HorizontalCard"; a null label
                // leaves template null.
                val template = itemAdapterFactory.getLabel(block)?.let { templateName ->
                    templateRegistry.createTemplate(recyclerView.context, templateRegistry.getTemplateId(templateName))
                }
                // Only HorizontalCardHolder is accepted, so a SideGlass grid appears only when the
                // template made by VerticalCardTemplateFunction reports that class; any other
                // class gives EmptyAdapter.
                when (template?.templateClass) {
                    // SideGlass grids use a vertical item margin of 0 and never centre their
                    // content.
                    HorizontalCardHolder::class.java -> createGridAdapter(
                        block,
                        selectorIndex,
                        recyclerView,
                        stateFactory,
                        itemAdapterFactory,
                        template!!,
                        viewHolderFactory,
                        diffCallbackFactory,
                        0,
                        false,
                        viewPoolHolder,
                        stateRegistry,
                        onBlockClick,
                        onBlockLongClick,
                        onItemClick,
                        onItemSelected,
                        onItemChanged,
                        onItemLongClick,
                        onItemDoubleClick,
                        itemFilter,
                        onItemSwiped,
                        onSelectorChanged
                    )
                    else -> EmptyAdapter()
                }
            }
            else -> BlockAdapter(
                block,
                selectorIndex,
                stateFactory,
                itemAdapterFactory,
                viewPoolHolder,
                stateRegistry,
                onBlockClick,
                onBlockLongClick,
                onItemClick,
                onItemSelected,
                onItemChanged,
                onItemLongClick,
                onItemDoubleClick,
                itemFilter,
                onItemSwiped,
                onSelectorChanged
            )
        }

    /**
     * A grid block is its header, the block view the block factory makes for this block type
     * (a title view), followed by its items laid out as grid cells of the template. The columns
     * come from the template for the list's width, and each cell is an equal share of it.
     */
    private fun createGridAdapter(
        block: Any,
        selectorIndex: Int?,
        recyclerView: RecyclerView,
        blockFactory: BlockFactory<Any, Any>,
        blockBinder: BlockBinder<Any, Any>,
        template: TemplateFactory<ItemView>,
        templateBinder: TemplateBinder<Any>,
        diffCallback: DiffUtil.ItemCallback<Any>,
        verticalItemMargin: Int,
        centerContent: Boolean,
        viewPoolHolder: ViewHolderPool?,
        stateRegistry: RecyclerViewStateRegistry?,
        onBlockClick: ((Any) -> Unit)?,
        onBlockLongClick: ((Any) -> Unit)?,
        onItemClick: ((Any, Any) -> Unit)?,
        onItemSelected: ((Any, Any, Int) -> Unit)?,
        onItemChanged: ((Any, Any, Int) -> Unit)?,
        onItemLongClick: ((Any, Any) -> Unit)?,
        onItemDoubleClick: ((Any, Any) -> Unit)?,
        itemFilter: ((Any, Any) -> Boolean)?,
        onItemSwiped: ((Any, Any) -> Unit)?,
        onSelectorChanged: ((Any, Int) -> Unit)?
    ): RecyclerView.Adapter<*> {
        // The header is a full BlockAdapter for the same block, built with the same arguments as
        // the non-grid path.
        val header = BlockAdapter(
            block, selectorIndex, blockFactory, blockBinder, viewPoolHolder, stateRegistry,
            onBlockClick, onBlockLongClick, onItemClick, onItemSelected, onItemChanged,
            onItemLongClick, onItemDoubleClick, itemFilter, onItemSwiped, onSelectorChanged
        )
        // This is a lambda rather than a value, so the count is read again from the template at
        // the list's current width each time, including width 0 before layout. coerceAtLeast(1)
        // keeps it from being 0, which would make the integer division in itemWidth throw
        // ArithmeticException.
        val spanCount = { template.getSpanSize(recyclerView.width).coerceAtLeast(1) }
        // The inner width is split evenly, with integer division dropping the remainder. Example:
        // width 1080, padding 24 per side and 4 columns give (1080 - 48) / 4 = 258 px; with 5
        // columns, 1032 / 5 = 206 px and 2 px stay unused.
        val itemWidth = { (recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd) / spanCount() }
        // lateinit lets the decoration's item-count lambda refer to this adapter before it exists;
        // that lambda must not be called until the assignment below has finished.
        lateinit var items: TemplateAdapter<Any, Any>
        // The item adapter and its GridSpacingDecoration share the same itemWidth and spanCount
        // lambdas, so cell sizes and spacing are computed from the same width. Cells are made by
        // GridItemFactory with the grid horizontal margin and the vertical margin chosen by the
        // caller, and list updates are diffed with the given callback through AsyncDifferConfig.
        items = TemplateAdapter(
            templateBinder,
            AsyncDifferConfig.Builder(diffCallback).build(),
            GridItemFactory(
                template,
                0,
                recyclerView.resources.getDimensionPixelSize(R.dimen.marginHorizontal_block_grid),
                verticalItemMargin
            ),
            itemWidth,
            spanCount,
            GridSpacingDecoration(null, centerContent, { items.itemCount }, spanCount, itemWidth),
            onItemClick, onItemSelected, onItemChanged, onItemLongClick, onItemDoubleClick, itemFilter, onItemSwiped
        )
        // The block is stored on the item adapter before its first list is submitted.
        items.block = block
        // The grid's first contents are the binder's items for this same block.
        items.submitList(blockBinder.getItems(block))
        // Order sets the layout: the header's rows come before the grid cells in the combined
        // list.
        return ConcatAdapter(header, items)
    }
}
