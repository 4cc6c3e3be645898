/*
 * Drives an embedded entity layout from an EntityLayoutViewModel. On the owner's ON_CREATE it
 * injects dependencies, restores or resolves the theme id, wires navigation requests and asks for
 * the layout once. On each ON_RESUME it asks the view model to check for an auto-refresh.
 * onViewCreated must then be called with the inflated root: it wraps the root in a ViewHolder,
 * releases it on the view's ON_DESTROY and feeds each emitted state into applyState. applyState
 * switches a three-page ViewAnimator (0 content, 1 progress, 2 alert) and either rebuilds one
 * ConcatAdapter from per-block adapters or patches those adapters in place.
 */
package fr.m6.m6replay.feature.layout.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import app.block.recycler.BlockAdapterFactory
import app.block.recycler.BlockSelectorChangedPayload
import app.block.recycler.BookmarkPayload
import app.block.recycler.ItemUpdatePayload
import app.block.recycler.ViewHolderPool
import app.layout3.BlockActionClickFunction2
import app.layout3.BlockExpandActionAdapter
import app.layout3.BlockItemActionLinkAdapter
import app.layout3.BlockItemBookmarkActionReference
import app.layout3.BlockItemLongClickReference
import app.layout3.BlockItemMoreActionsReference
import app.layout3.BlockItemOverlayActionReference
import app.layout3.BlockItemPrimaryActionAdapter
import app.layout3.BlockItemSecondaryActionAdapter
import app.layout3.BlockSelectorClickFunction2
import app.layout3.NavigationRequestHandler
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Layout
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.tornado.block.adapter.RecyclerViewStateRegistry
import com.obnomex.tornado.widget.AlertView
import event.EventObserver
import expiry.Expiry
import image.ImageLoader
import navigation.NavigationGuard
import app.block.adapter.ConcatAdapter
import app.block.adapter.RecyclerGridBinder
import app.resources4.LayoutResources
import app.resources4.ViewIds
import androidx.savedstate.SavedStateRegistryOwner
import app.ui2.ThemeAttrs
import toothpick.Scope
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider
import attribution.util.ThemeUtils
import attribution.util.getCurrentThemeResId

/**
 * Manages an embedded entity layout:
 *  - holds the view cache
 *  - handles lifecycle
 */
class EmbeddedEntityLayoutDelegate(
    val scope: Scope,
    val request: Request,
    val viewModel: EntityLayoutViewModel,
    val savedStateRegistryOwner: SavedStateRegistryOwner,
    val requireContext: () -> Context,
    val viewLifecycleOwnerProvider: () -> LifecycleOwner,
    val onBackPressed: () -> Unit,
    internal val layoutListener: NavigationGuard?,
    private val themeOverride: Int? = null,
) {

    /**
     * Chooses how onCreate asks for the layout: Entity goes to onEntityOpened and Data to
     * onLayoutChanged, both with the section code, navigation groups and defaultState.
     */
    sealed class Request {
        /**
         * Basic entity-required layout.
         */
        data class Entity(
            val sectionCode: String,
            val entityType: String,
            val entityId: String,
            val navigation: List<NavigationGroup>?,
        ) : Request()

        /**
         * Entity-less layout, built from the given layout data
         */
        data class Data(
            val sectionCode: String,
            val layoutData: LayoutData,
            val navigation: List<NavigationGroup>?,
        ) : Request()
    }

    /**
     * Set by onViewCreated and cleared on the view lifecycle's ON_DESTROY, so it is null whenever
     * no view exists.
     */
    internal var viewHolder: ViewHolder? = null

    /**
     * Set in onCreate and saved by the state provider; applyLayout compares against it, so pages
     * are only re-inflated when the resolved theme id changes.
     */
    private var currentTheme = 0 // holds the currently resolved app theme

    /**
     * Filled only when Toothpick.inject runs in onCreate, so applyState must not build adapters
     * before that; the cast only fixes the generic type and is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val blockAdapterFactory: BlockAdapterFactory<PagedBlock, Item> by EagerDelegateProvider(BlockAdapterFactory::class.java as Class<BlockAdapterFactory<PagedBlock, Item>>)

    /**
     * Created at construction with the owner and its own key, and handed to every block adapter
     * built in applyState.
     */
    private val recyclerViewStateRegistry = RecyclerViewStateRegistry(savedStateRegistryOwner, RECYCLER_VIEW_SAVED_STATE_KEY)

    /**
     * Expiry passed with both kinds of initial layout request.
     */
    private val defaultState = Expiry.Immediate

    // region Initialization

    init {
        // init this so that we can restore saved state.
        savedStateRegistryOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                // If the owner is already past CREATED when this observer is added, the lifecycle
                // registry replays ON_CREATE to it right away, so this still runs.
                override fun onCreate(owner: LifecycleOwner) { // ON_CREATE

                    // This is null on a first creation and, as the registry removes consumed
                    // state, on any later consume call. The cast fails if the owner is not a
                    // SavedStateRegistryOwner.
                    val bundle = (owner as SavedStateRegistryOwner).savedStateRegistry.consumeRestoredStateForKey(LAYOUT_SAVED_STATE_KEY)

                    // Injection must run before any Content state, because building adapters
                    // reads blockAdapterFactory.
                    Toothpick.inject(this@EmbeddedEntityLayoutDelegate, scope)

                    // A saved bundle wins over themeOverride, so a theme switched by applyLayout
                    // before recreation is kept; a bundle without the key gives 0 from getInt.
                    currentTheme = if (bundle != null) {
                        // Restore if we have a saved bundle
                        bundle.getInt(CURRENT_THEME_STATE_KEY)
                    } else {
                        themeOverride
                            ?: getCurrentThemeResId(requireContext().theme)
                    }

                    // Observed on the registry owner rather than the view lifecycle, so navigation
                    // events reach the handler while the owner is started, whether or not a view
                    // exists.
                    viewModel.navigationRequests.observe(
                        savedStateRegistryOwner,
                        EventObserver(
                            NavigationRequestHandler(
                                delegate = this@EmbeddedEntityLayoutDelegate,
                            )
                        )
                    )

                    // The layout is requested once: a kept view model already holds it.
                    if (!viewModel.hasLayoutInfo()) {
                        // Entity loads by section, type and id; Data builds from the given layout
                        // data with the fixed arguments false and 2.
                        when (request) {
                            is Request.Entity -> viewModel.onEntityOpened(
                                request.sectionCode, request.entityType, request.entityId, request.navigation, defaultState
                            )
                            is Request.Data -> viewModel.onLayoutChanged(
                                request.sectionCode, request.layoutData, false, 2, request.navigation, defaultState
                            )
                        }
                    }
                }

                override fun onPause(owner: LifecycleOwner) {
                }

                override fun onResume(owner: LifecycleOwner) {
                    // Runs on every resume, including the first one right after onCreate's initial
                    // request.
                    viewModel.checkAutoRefresh()
                }

                override fun onStart(owner: LifecycleOwner) {
                }

                override fun onStop(owner: LifecycleOwner) {
                }

                override fun onDestroy(owner: LifecycleOwner) { // ON_DESTROY
                }
            }
        )

        // Let's provide our state, so that it can be saved
        savedStateRegistryOwner.savedStateRegistry.registerSavedStateProvider(LAYOUT_SAVED_STATE_KEY) {
            // Called when the owner saves state; only the theme id is stored, and onCreate reads
            // it back through the same two keys.
            bundleOf(CURRENT_THEME_STATE_KEY to currentTheme)
        }
    }

    // endregion

    // region View binding

    internal class ViewHolder(view: View) {
        /**
         * Its context is the one applyLayout re-themes and inflates the replacement pages with.
         */
        val root = view
        val backgroundImage: ImageView = view.findViewById(ViewIds.background_image)
        val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerview_blocks)
        /**
         * Adapter swaps in applyState go through this binder; only the view destroy callback sets
         * recyclerView.adapter directly.
         */
        val adapterHelper = RecyclerGridBinder(recyclerView)
        /**
         * showPage selects children by index: 0 content, 1 progress, 2 alert; applyLayout replaces
         * children 1 and 2 in place.
         */
        val entitySwitcher: ViewAnimator = view.findViewById(ViewIds.entity_switcher)

        val progressView: ProgressBar = view.findViewById(ViewIds.progress_entity)

        /**
         * A var because applyLayout replaces the alert view on a theme change, and the bindAlert
         * calls in applyState must reach the view that is shown.
         */
        var emptyAlertView: AlertView = view.findViewById(ViewIds.alertView_empty)

        /**
         * Null means no block adapters exist, which makes the next Content state rebuild
         * everything.
         */
        var adapterItems: List<RecyclerView.Adapter<*>>? = null
    }

    // endregion

    // region Lifecycle binding

    fun onViewCreated(rootView: View) {
        // A new holder is made for each created view and replaces any previous one.
        val viewHolder = ViewHolder(rootView).also { viewHolder = it }

        // Release the view references when the view is destroyed
        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                // Detaching the adapter and clearing the image drop references to the destroyed
                // view, since this delegate stays alive across views.
                override fun onDestroy(owner: LifecycleOwner) { // ON_DESTROY
                    // Reads the field rather than the local, so it releases whichever holder is
                    // current at destroy time.
                    this@EmbeddedEntityLayoutDelegate.viewHolder?.let { viewHolder ->
                        viewHolder.recyclerView.adapter = null
                        ImageLoader.clear(viewHolder.backgroundImage)
                    }
                    this@EmbeddedEntityLayoutDelegate.viewHolder = null
                }

                override fun onCreate(owner: LifecycleOwner) {
                }

                override fun onStart(owner: LifecycleOwner) {
                }

                override fun onPause(owner: LifecycleOwner) {
                }

                override fun onStop(owner: LifecycleOwner) {
                }

                override fun onResume(owner: LifecycleOwner) {
                }
            }
        )

        // LiveData delivers the latest state to a newly created view; its holder starts with null
        // adapterItems, so the first Content rebuilds every block.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            applyState(this, viewHolder, state)
        }
    }

    // endregion

    // region Utils

    private val viewLifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwnerProvider()

    /**
     * Loads the background image every time; when the resolved theme id differs from currentTheme,
     * it sets that theme on the root context and re-inflates only the progress and alert pages.
     */
    private fun applyLayout(viewHolder: ViewHolder, layout: Layout) {
        val theme = layout.metadata.theme

        // Apply background image
        ImageLoader.load(viewHolder.backgroundImage, theme.backgroundImage)

        // Resolve and apply the layout theme
        val context = viewHolder.root.context
        // Resolves the layout's color scheme against the context's current theme to a theme
        // resource id.
        val currentTheme = ThemeAttrs.resolveThemeColor(theme.colorScheme, context.theme)

        // After recreation the bundle restores the same id, so nothing is re-inflated; any other
        // id swaps the pages once, and later calls do nothing until the scheme changes.
        if (this.currentTheme != currentTheme) {

            this.currentTheme = currentTheme
            // The theme is set before inflating because LayoutInflater.from reads this same
            // context, and the new views take their attributes from it.
            context.setTheme(currentTheme)

            val layoutInflater = LayoutInflater.from(viewHolder.root.context)

            // Recreate the progress view with the new theme
            (layoutInflater.inflate(
                LayoutResources.layout_entity_progressbar,
                viewHolder.entitySwitcher,
                false
            ) as ProgressBar)
                .let {
                    // replace the progress view in the viewAnimator
                    with(viewHolder.entitySwitcher) {
                        // remove the old progressBar
                        if (getChildAt(1) != null) removeViewAt(1)
                        // Index 1 keeps the progress page where showPage expects it; addView at 1
                        // needs the content child at 0 to exist.
                        addView(it, 1)
                    }
                }

            // Recreate the empty view with the new theme
            (layoutInflater.inflate(
                LayoutResources.alertview_empty,
                viewHolder.entitySwitcher,
                false
            ) as AlertView)
                .let {
                    with(viewHolder.entitySwitcher) {
                        // remove the old alertView
                        if (getChildAt(2) != null) removeViewAt(2)
                        // Index 2 needs children 0 and 1, which the progress swap just ensured.
                        addView(it, 2)
                    }
                    // Later bindAlert calls in applyState then target the newly inflated alert.
                    viewHolder.emptyAlertView = it
                }
        }
    }

    /**
     * Skips the assignment when the page is already shown, so repeated states of one kind leave
     * the animator untouched.
     */
    private fun showPage(viewHolder: ViewHolder, pageIndex: Int) {
        with(viewHolder.entitySwitcher) {
            if (displayedChild != pageIndex) {
                displayedChild = pageIndex
            }
        }
    }

    // endregion

    companion object {

        /**
         * LAYOUT names the bundle provided in init, CURRENT_THEME is the entry inside it, and
         * RECYCLER_VIEW is the key given to the block adapters' registry.
         */
        private const val LAYOUT_SAVED_STATE_KEY = "LAYOUT_SAVED_STATE_KEY"
        private const val CURRENT_THEME_STATE_KEY = "CURRENT_THEME_STATE_KEY"
        private const val RECYCLER_VIEW_SAVED_STATE_KEY = "RECYCLER_VIEW_SAVED_STATE_KEY"

        /**
         * The delegate is passed in explicitly so this companion function can reach its private
         * members; the holder is the one created for the current view.
         */
        internal fun applyState(
            delegate: EmbeddedEntityLayoutDelegate,
            viewHolder: ViewHolder,
            state: EntityLayoutViewModel.ViewState
        ) {
            when (state) {
                // Idle changes nothing and keeps whichever page was last shown.
                EntityLayoutViewModel.ViewState.Idle -> {}

                is EntityLayoutViewModel.ViewState.Loading -> {
                    // Layout is not fetched
                    delegate.showPage(viewHolder, 1)

                    // Clear blocks
                    viewHolder.adapterHelper.setAdapter(null)
                    // Clearing this forces the next Content to rebuild from scratch, whatever its
                    // stateDelta says.
                    viewHolder.adapterItems = null
                }

                is EntityLayoutViewModel.ViewState.Empty -> {
                    // Unlike Error, Empty applies the layout's background and theme before the
                    // alert is bound, so the bound alert is the newly themed one.
                    delegate.applyLayout(viewHolder, state.layout)

                    // Show empty alert
                    state.alertModel?.let { ThemeUtils.bindAlert(viewHolder.emptyAlertView, it) }
                    delegate.showPage(viewHolder, 2)
                }

                is EntityLayoutViewModel.ViewState.Error -> {
                    // Fetching a layout is unsuccessful
                    // only show the alert box, and do not show any layout
                    state.alertModel?.let { ThemeUtils.bindAlert(viewHolder.emptyAlertView, it) }
                    // Error skips applyLayout, so the alert keeps the current theme. With a null
                    // alertModel, the previous alert content stays shown.
                    delegate.showPage(viewHolder, 2)
                }

                is EntityLayoutViewModel.ViewState.Content -> {
                    with(viewHolder) {

                        // The content page is shown before the adapters are built or patched.
                        delegate.showPage(viewHolder, 0)

                        // For example, after Loading nulls adapterItems, a Content carrying a
                        // BookmarkUpdate is handled as Idle and rebuilds every block, because
                        // there is no adapter to patch.
                        val pagedUpdate = when (viewHolder.adapterItems) {
                            null -> EntityLayoutViewModel.PagedUpdate.Idle // no adapters yet: build from the beginning
                            else -> state.stateDelta
                        }

                        when (pagedUpdate) {

                            // A full rebuild makes one adapter per paged block in block order, so
                            // the blockIndex in later deltas matches a position in adapterItems.
                            EntityLayoutViewModel.PagedUpdate.Idle -> {

                                delegate.applyLayout(viewHolder, state.layout)

                                val pagedBlock = state.pagedBlocks
                                val backgroundColor = state.layout.metadata.theme.backgroundColor

                                // Handle display, only on new data received -> new adapter
                                val viewPool = ViewHolderPool()
                                // One ViewHolderPool instance and one view model, behind every
                                // action handler, are shared by all adapters of this build.
                                val adapters = pagedBlock.map { item ->
                                    delegate.blockAdapterFactory.createAdapter(
                                        item,
                                        backgroundColor,
                                        recyclerView,
                                        viewPool,
                                        delegate.recyclerViewStateRegistry,
                                        BlockActionClickFunction2(
                                            viewModel = delegate.viewModel
                                        ),
                                        BlockExpandActionAdapter(
                                            viewModel = delegate.viewModel
                                        ),
                                        BlockItemPrimaryActionAdapter(
                                            viewModel = delegate.viewModel
                                        ),
                                        BlockItemSecondaryActionAdapter(
                                            viewModel = delegate.viewModel
                                        ),
                                        BlockItemActionLinkAdapter(
                                            viewModel = delegate.viewModel
                                        ),
                                        BlockItemBookmarkActionReference(
                                            viewModel = delegate.viewModel
                                        ),
                                        BlockItemMoreActionsReference(
                                            viewModel = delegate.viewModel
                                        ),
                                        BlockItemLongClickReference(
                                            navigationGuard = delegate.viewModel
                                        ),
                                        BlockItemOverlayActionReference(
                                            viewModel = delegate.viewModel
                                        ),
                                        BlockSelectorClickFunction2(
                                            viewModel = delegate.viewModel
                                        )
                                    )
                                }
                                // The ConcatAdapter shows the blocks one after another; the list
                                // is kept in adapterItems for later index-based updates.
                                val adapter = ConcatAdapter(*adapters.toTypedArray())
                                adapterHelper.setAdapter(adapter)
                                adapterItems = adapters
                            }

                            is EntityLayoutViewModel.PagedUpdate.PagedBlockUpdate -> {
                                // The selected tab's items go to the block's view, as the overlay does.
                                adapterItems?.getOrNull(pagedUpdate.blockIndex)?.notifyItemChanged(0,
                                    BlockSelectorChangedPayload(pagedUpdate.pagedBlock, pagedUpdate.pagedBlock.selectorIndex))
                                // Unit ends each branch as a statement; an index outside
                                // adapterItems makes getOrNull return null, and the update is
                                // dropped.
                                Unit
                            }

                            is EntityLayoutViewModel.PagedUpdate.BookmarkUpdate -> {
                                // A negative itemIndex or an unknown blockIndex skips the notify;
                                // for example, blockIndex 2 and itemIndex 5 notify position 0 of
                                // adapter 2 with a payload naming item 5.
                                adapterItems?.getOrNull(pagedUpdate.blockIndex)?.takeIf { pagedUpdate.itemIndex >= 0 }
                                    ?.notifyItemChanged(0, ItemUpdatePayload(pagedUpdate.itemIndex, BookmarkPayload(pagedUpdate.state)))
                                Unit
                            }

                            is EntityLayoutViewModel.PagedUpdate.BlockRemoval -> {
                                // The removed block's adapter leaves the list; the later blocks move up.
                                adapterItems?.filterIndexed { index, _ -> index != pagedUpdate.blockIndex }?.let { adapters ->
                                    adapterHelper.setAdapter(ConcatAdapter(*adapters.toTypedArray()))
                                    // With 3 adapters and blockIndex 1, adapters 0 and 2 remain
                                    // and the old index 2 becomes 1; an out-of-range index keeps
                                    // all adapters but still rebuilds the ConcatAdapter.
                                    adapterItems = adapters
                                }
                                Unit
                            }

                            is EntityLayoutViewModel.PagedUpdate.DownloadUpdate -> {
                            }
                        }.let { /* exhaustive */ }
                    }
                }
            }.let { /* exhaustive */ }
        }
    }
}
