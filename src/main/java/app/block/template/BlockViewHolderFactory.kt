package app.block.template

import androidx.activity.p_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.block.recycler.BlockAdapter
import app.block.recycler.BlockAdapterFactory
import app.block.recycler.EmptyAdapter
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
import app.resources8.Dimen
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
) : BlockAdapterFactory<Any?, Any?> {

    /**
     * Chooses an adapter by block type. Belly and Grid blocks resolve their template through the
     * injected registry. SideGlass builds its own one-entry registry. Every other type gets a
     * BlockAdapter, which receives no recyclerView and no template.
     */
    override fun createAdapter(
        block: Any?,
        position: Int?,
        recyclerView: RecyclerView,
        viewHolderPool: ViewHolderPool?,
        registry: RecyclerViewStateRegistry?,
        onBlockClick: ((Any?) -> Unit)?,
        onBlockBind: ((Any?) -> Unit)?,
        onItemClick: ((Any?, Any?) -> Unit)?,
        onItemPrimaryActionClick: ((Any?, Any?, Any?) -> Unit)?,
        onItemSecondaryActionClick: ((Any?, Any?, Any?) -> Unit)?,
        onItemBind: ((Any?, Any?) -> Unit)?,
        onItemFocus: ((Any?, Any?) -> Unit)?,
        onItemLongClick: ((Any?, Any?) -> Unit)?,
        onItemSelection: ((Any?, Any?) -> Unit)?,
        onItemVisibility: ((Any?, Any?) -> Unit)?
    ): RecyclerView.f_2<*> =
        when (val blockType = itemAdapterFactory.getBlockType(block)) {
            // For those block types, only the holders listed below are supported
            "Belly", "Grid" -> {
                // The template name comes from the block. A null template has a null holder class,
                // matches no branch below and ends in EmptyAdapter.
                val template = templateRegistry.createTemplate(
                    recyclerView.context,
                    itemAdapterFactory.getTemplateName(block)
                )
                // Only the holder classes listed here reach the grid adapter. Any other holder
                // class yields EmptyAdapter rather than throwing.
                when (template?.holderClass) {
                    // template!! cannot throw here, since a null template never matches a listed
                    // class. ActionCardHolder gets its own vertical margin dimension; the rest use
                    // the grid margin. The boolean is true for every Belly block and for cover
                    // holders in Grid blocks. The final argument is 256 here and 768 for
                    // SideGlass.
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
                    ActionCardHolder::class.java -> p_2.u(
                        block,
                        position,
                        recyclerView,
                        stateFactory,
                        itemAdapterFactory,
                        template!!,
                        viewHolderFactory,
                        diffCallbackFactory,
                        if (template.holderClass == ActionCardHolder::class.java) recyclerView.resources.getDimensionPixelSize(Dimen.marginVertical_block_gridWithActionCards) else recyclerView.resources.getDimensionPixelSize(
                            Dimen.marginVertical_block_grid
                        ),
                        blockType in arrayOf("Belly") || template.holderClass == CoverItemView::class.java || template.holderClass == CoverCardHolder::class.java,
                        viewHolderPool,
                        registry,
                        onBlockClick,
                        onBlockBind,
                        onItemClick,
                        onItemPrimaryActionClick,
                        onItemSecondaryActionClick,
                        onItemBind,
                        onItemFocus,
                        onItemLongClick,
                        onItemSelection,
                        onItemVisibility,
                        256
                    )
                    else -> EmptyAdapter()
                }
            }
            "SideGlass" -> {
                // This local registry shadows the injected one. It maps only the HorizontalCard
                // trigger to VerticalCardTemplateLambda, and it is rebuilt on every call.
                val templateRegistry = RegistryTemplateLocator.Builder()
                    .register(
                        triggerType = "HorizontalCard",
                        templateFactory = VerticalCardTemplateLambda
                    )
                    .build()
                // Resolved by id from the local registry, not from the injected templateRegistry
                // used for Belly and Grid.
                val template = templateRegistry.createTemplateById(
                    recyclerView.context,
                    templateRegistry.getTemplateId(itemAdapterFactory.getTemplateName(block))
                )
                // Only HorizontalCardHolder is accepted. Any other holder class, or a null
                // template, gives EmptyAdapter.
                when (template?.holderClass) {
                    // SideGlass always passes a zero vertical margin and false for the flag,
                    // whatever the template.
                    HorizontalCardHolder::class.java -> p_2.u(
                        block,
                        position,
                        recyclerView,
                        stateFactory,
                        itemAdapterFactory,
                        template,
                        viewHolderFactory,
                        diffCallbackFactory,
                        0,
                        false,
                        viewHolderPool,
                        registry,
                        onBlockClick,
                        onBlockBind,
                        onItemClick,
                        onItemPrimaryActionClick,
                        onItemSecondaryActionClick,
                        onItemBind,
                        onItemFocus,
                        onItemLongClick,
                        onItemSelection,
                        onItemVisibility,
                        768
                    )
                    else -> EmptyAdapter()
                }
            }
            else -> BlockAdapter(
                block,
                position,
                stateFactory,
                itemAdapterFactory,
                viewHolderPool,
                registry,
                onBlockClick,
                onBlockBind,
                onItemClick,
                onItemPrimaryActionClick,
                onItemSecondaryActionClick,
                onItemBind,
                onItemFocus,
                onItemLongClick,
                onItemSelection,
                onItemVisibility
            )
        }
}
