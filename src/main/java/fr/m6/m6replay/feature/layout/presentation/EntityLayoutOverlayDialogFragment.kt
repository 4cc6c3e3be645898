/*
 * Shows the first paged block of an entity layout inside a full dialog overlay, driven by an
 * EntityLayoutViewModel. onCreate injects dependencies, reads the section, layout data and page
 * count from the arguments, asks the view model to load the layout once, and picks the dialog
 * style from a theme attribute. onCreateView wraps the inflated views in an OverlayHolder, which
 * keeps the views, the built block and a key tracker until onDestroyView clears it. The state
 * observer switches between the loading and content children, builds the block on the first usable
 * Content state, and then applies selector, bookmark and download deltas only to block index 0.
 * Every user action on the block goes back to the view model through bindBlock.
 */
package fr.m6.m6replay.feature.layout.presentation

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewAnimator
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.block.BlockView
import app.block.recycler.ActionInfo
import app.block.recycler.BlockSelectorChangedPayload
import app.block.recycler.BookmarkPayload
import app.block.recycler.DownloadPayload
import app.block2.PagedListKeyTracker
import app.blocks.BlockFactory
import app.layout3.toItemNamePairs
import hu.welnovik.android.rtlmost.R
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import fr.m6.tornado.atoms.resolveAttribute
import itemhelpers.getActions
import itemhelpers.getItemList
import app.blocks2.BlockBinder
import com.obnomex.component.layout.model.Item
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import event.EventObserver
import fragment.args.findTargetOrParentOfType
import image.ImageLoader
import javax.inject.Inject
import navigation.NavigationGuard
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import toothpick.Toothpick

/**
 * Dialog showing the first paged block of an entity layout as an overlay.
 */
@Instrumented
class EntityLayoutOverlayDialogFragment : AppCompatDialogFragment(), TraceFieldInterface {

    companion object {
        /**
         * newInstance writes these argument keys and onCreate reads them back, so both sides must
         * use the same names.
         */
        private const val SECTION_ARG = "SECTION_ARG"
        private const val LAYOUT_DATA_ARG = "LAYOUT_DATA_ARG"
        private const val PAGE_COUNT_ARG = "PAGE_COUNT_ARG"

        /**
         * Packs the three values into the fragment arguments so they survive when the framework
         * recreates the fragment.
         */
        fun newInstance(section: String, layoutData: LayoutData, pageCount: Int) =
            EntityLayoutOverlayDialogFragment().apply {
                arguments = bundleOf(SECTION_ARG to section, LAYOUT_DATA_ARG to layoutData, PAGE_COUNT_ARG to pageCount)
            }
    }

    /**
     * Filled by Toothpick in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var blockBinder: BlockBinder<PagedBlock, Item>

    @Inject
    lateinit var overlayBlockFactory: BlockFactory<PagedBlock, Item>

    private lateinit var section: String
    private lateinit var layoutData: LayoutData
    /**
     * Stays 0 until onCreate runs; getInt also returns 0 when the key is absent.
     */
    private var pageCount: Int = 0

    /**
     * Non-null only between onCreateView and onDestroyView; the state observer does nothing while
     * it is null.
     */
    private var overlayViews: OverlayHolder? = null

    /**
     * The factory comes from the scope opened in onCreate, so the view model must not be touched
     * before injection.
     */
    private val viewModel by viewModels<EntityLayoutViewModel>(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    /**
     * Left empty; tracing is done by the explicit TraceMachine enter and exit calls in the
     * methods.
     */
    override fun _nr_setTrace(trace: Trace?) {
        // Tracing goes through the TraceMachine calls of each method
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        com.newrelic.agent.android.tracing.TraceMachine.startTracing("EntityLayoutOverlayDialogFragment")
        com.newrelic.agent.android.tracing.TraceMachine.enterMethod(null, "EntityLayoutOverlayDialogFragment#onCreate", null)
        super.onCreate(savedInstanceState)
        // Must run before the first use of viewModel below, because its factory producer relies on
        // this opened scope.
        Toothpick.inject(this, openFragmentScope(this))

        with(requireArguments()) {
            // A missing argument throws NullPointerException here, so the fragment has to be
            // created through newInstance.
            section = getString(SECTION_ARG)!!
            layoutData = getParcelable(LAYOUT_DATA_ARG)!!
            pageCount = getInt(PAGE_COUNT_ARG)
        }

        // This check stops a second load when the view model already holds layout info. The layout
        // is requested in overlay mode, with no navigation groups and no expiry.
        if (!viewModel.hasLayoutInfo()) {
            viewModel
                .onLayoutChanged(
                    sectionCode = section,
                    layoutData = layoutData,
                    overlay = true,
                    pageCount = pageCount,
                    navigationGroups = null,
                    dataExpiry = null
                )
        }
        // Each request goes to the nearest target or parent implementing NavigationGuard; if none
        // is found it is dropped. The fragment itself is the owner, so requests are observed even
        // when no view exists.
        viewModel.navigationRequests.observe(this, EventObserver { navigationRequest ->
            findTargetOrParentOfType(NavigationGuard::class.java)
                ?.canHandle(navigationRequest)
        })

        val theme: Resources.Theme = requireContext().theme
        // Throws if the current theme does not define tornadoOverlayDialogTheme; setStyle must run
        // before the dialog is created, which is why it sits in onCreate.
        val outValue = theme.resolveAttribute(AttrIds.tornadoOverlayDialogTheme)!!

        setStyle(STYLE_NORMAL, outValue.resourceId)
        com.newrelic.agent.android.tracing.TraceMachine.exitMethod()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // If the dialog has no window yet, the animation is simply not set.
        dialog.window?.attributes?.apply {
            windowAnimations = android.R.style.Animation_Dialog
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        com.newrelic.agent.android.tracing.TraceMachine.enterMethod(null, "EntityLayoutOverlayDialogFragment#onCreateView", null)
        val view = inflater.inflate(R.layout.layout_entity_overlay, container, false)

        // A new holder is made each time the view is recreated, so no block or tracker carries
        // over from an earlier view.
        overlayViews = OverlayHolder(view)

        com.newrelic.agent.android.tracing.TraceMachine.exitMethod()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views and the bound block so nothing is kept beyond the view's life.
        overlayViews = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // EventObserver hands over each event once; only Dismiss is acted on.
        viewModel.publicMessages.observe(viewLifecycleOwner, EventObserver {
            if (it == EntityLayoutViewModel.Message.Dismiss) {
                dismiss()
            }
        })

        // A state that arrives while the holder is null is ignored, with no later replay from
        // here.
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            val overlayViews = overlayViews ?: return@observe

            when (viewState) {
                EntityLayoutViewModel.ViewState.Idle -> {
                    // Nothing
                }
                is EntityLayoutViewModel.ViewState.Loading -> {
                    // Child 0 shows loading and child 1 the content; Empty and Error also show
                    // child 1, so any block already in the frame stays visible.
                    overlayViews.switcher.displayedChild = 0
                }
                is EntityLayoutViewModel.ViewState.Empty -> {
                    // The Empty state only refreshes the background image and builds no block.
                    ImageLoader.load(overlayViews.backgroundImage, viewState.layout.metadata.theme.backgroundImage)

                    overlayViews.switcher.displayedChild = 1
                }
                is EntityLayoutViewModel.ViewState.Error -> {
                    overlayViews.switcher.displayedChild = 1
                }
                is EntityLayoutViewModel.ViewState.Content -> {
                    overlayViews.switcher.displayedChild = 1

                    // Some updates are not relevant if the block is not already created
                    // When this is the case, we fallback to the initial layout binding
                    val update =
                        if (overlayViews.block != null) viewState.stateDelta
                        else EntityLayoutViewModel.PagedUpdate.Idle

                    // This when has no else, so update kinds not listed are ignored. For example,
                    // a first Content state whose delta is a BookmarkUpdate arrives while block is
                    // null, so it is treated as Idle and does a full bind.
                    when {
                        update == EntityLayoutViewModel.PagedUpdate.Idle -> {
                            // Layout initial binding
                            ImageLoader.load(overlayViews.backgroundImage, viewState.layout.metadata.theme.backgroundImage)

                            // Overlay block is fixed to the first block of the paged list
                            val pagedBlock = viewState.pagedBlocks.firstOrNull()

                            // With no paged blocks nothing is built and block stays null, so the
                            // next Content state falls back to this initial binding again.
                            if (pagedBlock != null) {
                                val overlayBlock = overlayBlockFactory.createBlockFromTemplate(
                                    overlayViews.content,
                                    blockBinder.getType(pagedBlock),
                                    blockBinder.getLabel(pagedBlock),
                                    blockBinder.getDescription(pagedBlock),
                                    blockBinder.getPreview(pagedBlock)
                                )
                                // The old views are cleared only after the new block exists, so a
                                // rebind replaces the block instead of stacking a second one.
                                overlayViews.content.removeAllViews()
                                overlayViews.content.addView(overlayBlock.view)

                                // Null payloads ask for a full bind of the block.
                                bindBlock(overlayBlock, pagedBlock, blockBinder.getSpan(pagedBlock), null)

                                overlayViews.block = overlayBlock

                                // The tracker is built from this block alone; DownloadUpdate uses
                                // it to turn an entity id into item positions.
                                overlayViews.keyTracker = listOf(pagedBlock).toItemNamePairs()
                            }
                        }
                        update is EntityLayoutViewModel.PagedUpdate.PagedBlockUpdate -> {
                            val pagedBlock = update.pagedBlock
                            // Updates for other block indexes change nothing, because only the
                            // first block is shown.
                            if (update.blockIndex == 0) { // Overlay block is fixed to position 0
                                val block = overlayViews.block
                                if (block != null) {
                                    // Only the block-level payload is updated
                                    bindBlock(block, pagedBlock, blockBinder.getSpan(pagedBlock), listOf(BlockSelectorChangedPayload(pagedBlock, pagedBlock.selectorIndex)))
                                }
                                // The tracker is refreshed even when no block exists, so later
                                // download lookups use the latest items.
                                overlayViews.keyTracker = listOf(pagedBlock).toItemNamePairs()
                            }
                        }
                        update is EntityLayoutViewModel.PagedUpdate.BookmarkUpdate -> {
                            // With no block, or with a block index other than 0, the safe-call
                            // chain ends and no payload is sent.
                            overlayViews.block
                                // The notification is not relevant unless it's on the block at index 0
                                ?.takeIf { update.blockIndex == 0 }
                                // The underlying component must be notified that one item's bookmarked state has changed
                                ?.notifyPayload(update.itemIndex, BookmarkPayload(update.state))
                        }
                        update is EntityLayoutViewModel.PagedUpdate.DownloadUpdate -> {
                            val entityId = update.entityId
                            // If an entity id maps to the positions (0,3) and (0,7), items 3 and 7
                            // each get a notification. An unknown id, or a null tracker, yields an
                            // empty loop.
                            for (position in overlayViews.keyTracker
                                ?.keysToPositions
                                // Find all positions of an item with this entity id
                                ?.get(entityId)
                                ?.toList()
                                .orEmpty()
                            ) {
                                // listIndex selects the block in pagedBlocks, and itemIndex
                                // selects both the item in it and the position passed to
                                // notifyPayload.
                                val listIndex = position.listIndex
                                val itemIndex = position.itemIndex
                                // The notification is not relevant unless it's on the block at index 0
                                if (listIndex != 0) { // Break the loop
                                    // The loop stops at the first position outside list 0, so
                                    // positions after it are not visited.
                                    break
                                }
                                // Skip items that are not loaded in the paged list
                                val pagedItem = viewState.pagedBlocks[listIndex].pagedItems?.get(itemIndex)
                                    ?: continue

                                // The payload carries the entity id and an ActionInfo built from
                                // the item's main action, its action list and its item list. This
                                // lets the block refresh only the affected download controls.
                                overlayViews.block
                                    // The underlying component must be notified that one item's download state has changed
                                    ?.notifyPayload(
                                        position = itemIndex,
                                        payload = DownloadPayload(
                                            entityId = entityId,
                                            actionInfo = ActionInfo(
                                                isDownloadActionOf(pagedItem.action, entityId),
                                                downloadActionIndexesOf(pagedItem.getActions(), entityId),
                                                downloadActionIndexesOf(pagedItem.getItemList(), entityId)
                                            )
                                        )
                                    )
                            }
                        }
                        update is EntityLayoutViewModel.PagedUpdate.BlockRemoval -> {
                            // Nothing to do when a block is removed
                        }
                        // No need to exhaustive when
                    }
                }
            }
        }
    }

    /**
     * Binds the block with the view model handlers for block, item, bookmark, link and selector
     * events. Null payloads do a full bind, while a list of payloads does a partial update.
     */
    private fun bindBlock(block: BlockView<PagedBlock, Item>, pagedBlock: PagedBlock, pageCategoryIndex: Int?, payloads: List<Any>?) {
        blockBinder
            .bind(
                pagedBlock,
                pageCategoryIndex,
                block,
                viewModel::onBlockActionClick,
                viewModel::onBlockActionClick,
                viewModel::onItemActionClick,
                viewModel::onItemSecondaryActionAt,
                viewModel::onItemActionAt,
                viewModel::onBookmarkClick,
                viewModel::navigateToItemAction,
                viewModel::handleItemLink,
                viewModel::openItemLayout,
                viewModel::onBlockSelectorClick,
                payloads
            )
    }

    /**
     * Keeps the view lookups and the per-view block state for one inflated view.
     */
    class OverlayHolder(view: View) {
        val switcher: ViewAnimator = view.findViewById(R.id.overlay_switcher)
        val content: FrameLayout = view.findViewById(R.id.overlay_content)
        val backgroundImage: ImageView = view.findViewById(R.id.background_image)
        /**
         * Set after the first successful bind; whether it is null decides between applying a delta
         * and doing the initial bind.
         */
        var block: BlockView<PagedBlock, Item>? = null
        /**
         * Maps item keys to positions in the shown block; it is null until the first block is
         * bound.
         */
        var keyTracker: PagedListKeyTracker<Item, String>? = null
    }
}
