/*
 * Turns layout states from a view model into changes on a screen that shows a header and a list of
 * blocks in a RecyclerView. The init block adds a lifecycle observer whose first callback injects
 * dependencies, restores the theme id and starts feeding state events into renderState. createView
 * inflates the screen, builds the holder, wires listeners and insets, and starts the first load.
 * renderState switches the animator child and either rebuilds every block adapter or sends a
 * payload to a single adapter, while the theme and branding helpers restyle the toolbar, tabs and
 * themed children. The holder is shared state: it is set at the end of createView, cleared by a
 * later lifecycle callback, and state events that arrive while it is null are dropped.
 */
package com.obnomex.feature.catalog.presentation.mobile

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.SavedStateRegistryOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import blockkit.clearTheme
import fr.m6.m6replay.feature.layout.configuration.TopBarServiceIconType
import com.obnomex.component.bundle.models.ServiceIconType
import com.obnomex.component.layout.domain.core.model.Branding
import com.obnomex.component.layout.domain.core.model.Item
import layoutext.getActions
import layoutext.getQuickActions
import com.obnomex.component.layout.domain.core.model.Layout
import com.obnomex.component.layout.domain.core.model.Theme
import com.obnomex.component.layout.domain.core.model.containsEntity
import com.obnomex.component.layout.domain.core.model.navigation.NavigationEntry
import com.obnomex.component.layout.domain.core.model.withEntityState
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel.ViewState.Content as ContentState
import com.obnomex.component.layout.presentation.DisplayModeState
import com.obnomex.component.layout.presentation.EntityLayoutViewModel
import com.obnomex.component.layout.presentation.ErrorState
import com.obnomex.component.layout.presentation.LayoutErrorState
import com.obnomex.component.layout.presentation.LoadingState
import com.obnomex.component.layout.presentation.binder.IconsHelper
import com.obnomex.feature.notificationcenter.presentation.NotificationCenterBadgeViewModel
import app.block.recycler.BlockAdapterFactory
import com.obnomex.tornado.block.adapter.RecyclerViewStateRegistry
import com.obnomex.tornado.mobile.widget.AlertView
import com.google.android.material.tabs.TabLayout
import concat.BlocksConcatAdapter
import entitylayout.EntityLayoutHolder
import entitylayout.LayoutConfig
import entitylayout.LayoutDataRequest
import entitylayout.LayoutRequest
import entitylayout.LayoutSectionRequest
import hu.welnovik.android.rtlmost.R
import entitylayout.buildEntityIndex
import event.EventObserver
import icons.localIconIds
import insets.applyInsets
import kotlinx.coroutines.launch
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel.PagedUpdate.BlockRemoval
import layoutstate.BlockUpdate
import layoutstate.EntityUpdate
import layoutstate.FullUpdate
import layoutstate.IdleLayoutState
import layoutstate.ItemCheckedUpdate
import layoutstate.LayoutState
import layoutstate.NavigationVisibility
import layoutstate.ScreenDelegate
import loading.ForceReloadPolicy
import loading.NoCachePolicy
import navigation.NavigationGuard as NavigationRequestInterceptor
import fr.m6.m6replay.model.BlockPayload
import payloads.BlocksRenderContext
import payloads.CheckedPayload
import payloads.EntityPayload
import payloads.EntityStatePayload
import fr.m6.m6replay.model.ItemPayload
import themes.applyTheme
import toothpick.Scope
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import uikit.currentThemeResId
import androidx.core.content.ContextCompat
import app.ui2.ThemeAttrs
import uikit.setupToolbar
import uikit.showError
import viewkit.scrollToTop
import viewkit.setIconDrawable
import java.util.Locale

/**
 * The context and lifecycle owner are passed as functions and called each time they are needed, so
 * the delegate always uses what they return at that moment. onBackPressed is only handed to the
 * toolbar, and the two navigation parameters may be null, in which case their calls are skipped.
 */
class EntityLayoutDelegate(
    val scope: Scope,
    val request: LayoutRequest,
    val config: LayoutConfig,
    val viewModel: EntityLayoutViewModel,
    val notificationBadgeViewModel: NotificationCenterBadgeViewModel,
    val savedStateOwner: SavedStateRegistryOwner,
    val contextProvider: () -> Context,
    val lifecycleOwnerProvider: () -> LifecycleOwner,
    val onBackPressed: () -> Boolean,
    val navigationVisibility: NavigationVisibility?,
    val navigationInterceptor: NavigationRequestInterceptor?,
) : ScreenDelegate {

    companion object {

        /**
         * The first key belongs to the RecyclerView state registry, the second names the bundle
         * this class saves, and the third is the theme id entry inside that bundle.
         */
        private const val RECYCLER_VIEW_SAVED_STATE_KEY = "RECYCLER_VIEW_SAVED_STATE_KEY"
        private const val LAYOUT_SAVED_STATE_KEY = "LAYOUT_SAVED_STATE_KEY"
        private const val CURRENT_THEME_STATE_KEY = "CURRENT_THEME_STATE_KEY"

        // Children of the ViewAnimator: content, progress bar and alert view
        private const val INDEX_CONTENT = 0
        /**
         * applyLayoutTheme removes and re-adds children at these same indexes, so the animator's
         * child order stays content, progress bar, alert view.
         */
        private const val INDEX_PROGRESS_BAR = 1
        private const val INDEX_ALERT_VIEW = 2

        // Stops the refresh indicator while restoring the previous enabled state
        fun SwipeRefreshLayout.resetRefreshLayout() {
            // Only acts when a refresh is running, so an idle layout keeps its enabled flag
            // untouched.
            if (isRefreshing) {
                val enabled: Boolean = isEnabled
                isEnabled = false
                isRefreshing = false
                isEnabled = enabled
            }
        }
    }

    /**
     * These inject delegates are filled by the Toothpick.inject call in the first lifecycle
     * callback, so they must not be read before it runs.
     */
    private val blockAdapterFactory: BlockAdapterFactory by inject()

    /**
     * Built in the constructor from the saved state owner and its own key; recyclers are
     * registered with it later in createView.
     */
    val recyclerStateRegistry: RecyclerViewStateRegistry = RecyclerViewStateRegistry(
        savedStateOwner,
        RECYCLER_VIEW_SAVED_STATE_KEY
    )
    private val topBarServiceIconType: ServiceIconType by inject(TopBarServiceIconType::class)
    private val iconsHelper: IconsHelper by inject()

    /**
     * Stays 0 until the first lifecycle callback sets it, and createView wraps its context with
     * this id, so createView has to run after that callback.
     */
    var themeResId: Int = 0
    /**
     * Set in bindBranding to true only when the first navigation entry has an icon and its id is
     * one of the local icon ids.
     */
    var hasIconOverride: Boolean = false

    /**
     * Non-null from the end of createView until the view lifecycle callback sets it back to null.
     */
    var holder: EntityLayoutHolder? = null

    /**
     * Observers and the saved state provider are registered here so they are in place before the
     * owner restores or saves state.
     */
    init {
        with(savedStateOwner) {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun d(owner: LifecycleOwner) {
                    // On a first start there is no restored bundle, so the theme falls back to the
                    // one currently set on the context; after a restore the saved id wins.
                    val state: Bundle? = (owner as SavedStateRegistryOwner).savedStateRegistry
                        .consumeRestoredStateForKey(LAYOUT_SAVED_STATE_KEY)

                    Toothpick.inject(this@EntityLayoutDelegate, scope)
                    this@EntityLayoutDelegate.themeResId = state?.getInt(CURRENT_THEME_STATE_KEY)
                        ?: contextProvider().theme.currentThemeResId()

                    // renderState is a suspend function, so each event is run in a coroutine on
                    // the view lifecycle owner's scope. If the holder is null at that moment, the
                    // event is skipped.
                    viewModel.stateEvents.observe(savedStateOwner, EventObserver { layoutState ->
                        this@EntityLayoutDelegate.holder?.let { holder ->
                            getLifecycleOwner().lifecycleScope.launch {
                                renderState(holder, layoutState)
                            }
                        }
                    })
                }

                // Clears both view models when the saved state owner reaches this callback.
                override fun m(owner: LifecycleOwner) {
                    viewModel.clear()
                    notificationBadgeViewModel.clear()
                }
            })
            // Saves the last applied theme id, so a restored screen inflates with the same theme
            // before any layout arrives.
            savedStateRegistry.registerSavedStateProvider(LAYOUT_SAVED_STATE_KEY) {
                Bundle().apply {
                    putInt(CURRENT_THEME_STATE_KEY, themeResId)
                }
            }
        }
    }

    /**
     * Display mode is applied first for any state that carries it; the state is then handled by
     * its own branch. Each branch only touches views reached through the holder passed in.
     */
    suspend fun renderState(holder: EntityLayoutHolder, state: LayoutState) {
        if (state is DisplayModeState) {
            when (state.displayModeOverride) {
                EntityLayoutViewModel.DisplayModeOverride.DEFAULT -> {
                    // DEFAULT lets the app bar wrap its content and shows the navigation again.
                    // FULLSCREEN gives it height 0 and hides the navigation. Both request insets
                    // again so the inset listeners from createView pad the views anew.
                    holder.appBarLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    holder.headerAdapter.isFullscreen = false
                    navigationVisibility?.setNavigationVisible(true)
                    this.holder?.root?.requestApplyInsets()
                }

                EntityLayoutViewModel.DisplayModeOverride.FULLSCREEN -> {
                    holder.appBarLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = 0
                    }
                    holder.headerAdapter.isFullscreen = true
                    navigationVisibility?.setNavigationVisible(false)
                    this.holder?.root?.requestApplyInsets()
                }

                else -> Unit
            }
        }

        // Idle and unknown states change nothing.
        when (state) {
            IdleLayoutState -> Unit

            is LoadingState -> {
                with(holder.animator) {
                    // Only switches when another child is showing.
                    if (displayedChild != INDEX_PROGRESS_BAR) {
                        displayedChild = INDEX_PROGRESS_BAR
                    }
                }
                // Unbinding and dropping the adapters means the next content state is handled as a
                // full rebuild.
                holder.adapterBinder.bind(null)
                holder.adapters = null
            }

            is LayoutErrorState -> {
                holder.refreshLayout.resetRefreshLayout()
                // The theme is applied before showError because a theme change replaces the alert
                // view, and the error has to go into the new one. The hint is null, so no
                // navigation entry becomes a top bar icon here.
                applyLayoutTheme(holder, state.layout, null)
                populateNavigation(holder, state.tabNavigation)
                state.error?.let { holder.alertView.showError(it) }
                with(holder.animator) {
                    if (displayedChild != INDEX_ALERT_VIEW) {
                        displayedChild = INDEX_ALERT_VIEW
                    }
                }
            }

            is ErrorState -> {
                // Unlike LayoutErrorState, this keeps the current theme, branding and tabs and
                // only shows the error.
                holder.refreshLayout.resetRefreshLayout()
                state.error?.let { holder.alertView.showError(it) }
                with(holder.animator) {
                    if (displayedChild != INDEX_ALERT_VIEW) {
                        displayedChild = INDEX_ALERT_VIEW
                    }
                }
            }

            is ContentState -> {
                holder.refreshLayout.resetRefreshLayout()
                with(holder.animator) {
                    if (displayedChild != INDEX_CONTENT) {
                        displayedChild = INDEX_CONTENT
                    }
                }

                // Without adapters yet, everything has to be built from scratch
                val update = if (holder.adapters == null) FullUpdate else state.update

                // For example, after a LoadingState has cleared the adapters, a content state that
                // carries a BlockUpdate is still rendered as a FullUpdate.
                when (update) {
                    FullUpdate -> {
                        // Theme and tabs come first, then one adapter per block. All of them share
                        // one render context and the layout's accent color, and the clicks go back
                        // to the view model.
                        applyLayoutTheme(holder, state.layout, state.topNavigation)
                        populateNavigation(holder, state.tabNavigation)

                        val blocks = state.blocks
                        val accentColor = state.layout.metadata.theme.accentColor
                        val renderContext = BlocksRenderContext()
                        // The adapters follow the block order, so the index of a block in
                        // state.blocks is also its index in holder.adapters, which getAdapterAt
                        // relies on.
                        val adapters = blocks.map { block ->
                            blockAdapterFactory.create(
                                block,
                                accentColor,
                                holder.recycler,
                                renderContext,
                                recyclerStateRegistry,
                                viewModel::onItemClick,
                                viewModel::onItemPrimaryActionClick,
                                viewModel::onBlockMoreClick,
                                viewModel::onItemVisible,
                                viewModel::onItemBookmarkClick,
                                viewModel::onBlockRetryClick,
                                viewModel::onBlockPageRequested,
                                viewModel::onBlockSelectorClick,
                                viewModel::onBlockVisible
                            )
                        }

                        // The header adapter goes first in the concat adapter but is kept out of
                        // holder.adapters, so block indexes still match adapter indexes.
                        val concatAdapter = BlocksConcatAdapter(holder.headerAdapter, *adapters.toTypedArray())
                        holder.concatAdapter = concatAdapter
                        holder.adapterBinder.bind(concatAdapter)
                        holder.adapters = adapters
                        // The entity index maps each entity id to the block and item positions
                        // where it appears, and EntityUpdate reads it.
                        holder.entityIndex = buildEntityIndex(blocks)
                    }

                    is BlockUpdate -> {
                        // The block is sent as a payload to item 0 of its adapter together with
                        // its revision, so it is rebound in place. The index is rebuilt because
                        // the block's items may have changed.
                        getAdapterAt(update.blockIndex)?.let { adapter ->
                            val block = update.block
                            adapter.notifyItemChanged(0, BlockPayload(block, block.revision))
                        }
                        holder.entityIndex = buildEntityIndex(state.blocks)
                    }

                    is ItemCheckedUpdate -> {
                        // The checked flag is wrapped in an item payload that carries the item's
                        // position inside the block.
                        getAdapterAt(update.blockIndex)?.notifyItemChanged(
                            0,
                            ItemPayload(update.position, CheckedPayload(update.checked))
                        )
                    }

                    is EntityUpdate -> {
                        // Every position indexed for the entity is visited. A position is skipped
                        // when its block has no items, the item there is null, or the adapter is
                        // missing. For example, an entity found at block 2, position 5 sends
                        // ItemPayload(5, ...) to adapter 2.
                        val entityId = update.entityId
                        holder.entityIndex?.let { index ->
                            for (itemPosition in index.positionsByEntityId[entityId]?.toList().orEmpty()) {
                                val blockIndex = itemPosition.blockIndex
                                val items = state.blocks[blockIndex].items ?: continue
                                val position = itemPosition.position
                                val item: Item = items[position] ?: continue
                                val adapter = getAdapterAt(blockIndex) ?: continue

                                // The payload says whether the item still holds the entity, and
                                // carries its quick actions and actions with this entity's state
                                // applied.
                                adapter.notifyItemChanged(
                                    0,
                                    ItemPayload(
                                        position,
                                        EntityPayload(
                                            entityId,
                                            EntityStatePayload(
                                                containsEntity(item.entityIds, entityId),
                                                withEntityState(
                                                    entityId,
                                                    item.getQuickActions()
                                                ),
                                                withEntityState(
                                                    entityId,
                                                    item.getActions()
                                                )
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }

                    is BlockRemoval -> {
                        // An out-of-range index is ignored. For example, with adapters [A, B, C],
                        // removing index 1 leaves [A, C], so the block that was at 2 now maps to
                        // adapter 1. The adapter is filtered out by identity, detached from the
                        // recycler, removed from the concat adapter, and the index is rebuilt from
                        // the new blocks.
                        val adapters = holder.adapters
                        if (adapters != null && update.blockIndex in adapters.indices) {
                            val removed = adapters[update.blockIndex]
                            holder.adapters = adapters.filterNot { adapter -> adapter === removed }
                            removed.onDetachedFromRecyclerView(holder.recycler)
                            holder.concatAdapter?.removeAdapter(removed)
                            holder.entityIndex = buildEntityIndex(state.blocks)
                        }
                    }

                    else -> Unit
                }
            }

            else -> Unit
        }
    }

    /**
     * Consumes back only when the list was scrolled and now goes back to the top, and then expands
     * the app bar too. Without a holder it returns false.
     */
    override fun handleBackPressed(): Boolean {
        var isHandle: Boolean = false

        holder?.run {
            isHandle = recycler.scrollToTop()

            if (isHandle) {
                appBarLayout.setExpanded(true, true)
            }
        }

        return isHandle
    }

    /**
     * Returns null for a missing holder, missing adapters or an out-of-range index, and callers
     * then skip the update.
     */
    fun getAdapterAt(position: Int): RecyclerView.Adapter<*>? {
        return holder?.adapters?.getOrNull(position)
    }

    /**
     * Branding and the theme target are updated every time. The themed children are rebuilt only
     * when the resolved theme id differs from the stored one.
     */
    suspend fun applyLayoutTheme(holder: EntityLayoutHolder, layout: Layout, hint: List<NavigationEntry>?) {
        with(holder) {
            bindBranding(holder, layout.metadata.branding, hint)
            val theme: Theme = layout.metadata.theme
            applyTheme(themeTarget, theme)

            with(root) {
                val themeId: Int = ThemeAttrs.resolveThemeColor(theme.colorScheme, context.theme)

                // For example, when the restored themeResId already equals the resolved id,
                // nothing is inflated again.
                if (this@EntityLayoutDelegate.themeResId != themeId) {
                    this@EntityLayoutDelegate.themeResId = themeId

                    // The root context gets the new theme first, so the progress bar and alert
                    // view inflated below take their styles from it.
                    context.setTheme(themeId)

                    val newProgressBar: ProgressBar =
                        LayoutInflater.from(root.context)
                            .inflate(
                                R.layout.layout_entity_progressbar,
                                holder.animator,
                                false
                            ) as ProgressBar
                    // The insets listener set in createView belongs to the old progress bar, so
                    // the new one gets its own listener.
                    applyInsets(7, newProgressBar, null) { _, insets ->
                        newProgressBar.updatePadding(bottom = insets.bottom)
                    }

                    with(holder.animator) {
                        // The null check lets this also work when the animator has no child at
                        // that index yet.
                        if (getChildAt(INDEX_PROGRESS_BAR) != null) {
                            removeViewAt(INDEX_PROGRESS_BAR)
                        }
                        addView(newProgressBar, INDEX_PROGRESS_BAR)
                    }
                    // Later insets and state changes then use the new progress bar rather than the
                    // removed one.
                    holder.progressBar = newProgressBar

                    val alertview: AlertView =
                        LayoutInflater.from(root.context)
                            .inflate(
                                R.layout.alertview_empty,
                                holder.animator,
                                false
                            ) as AlertView

                    with(holder.animator) {
                        if (getChildAt(INDEX_ALERT_VIEW) != null) {
                            removeViewAt(INDEX_ALERT_VIEW)
                        }
                        addView(alertview, INDEX_ALERT_VIEW)
                    }

                    // The following showError calls in renderState write into this new alert view.
                    holder.alertView = alertview
                }
            }
        }
    }

    /**
     * Rebuilds the tabs from scratch. The selection listener is taken off for the rebuild, so
     * adding tabs is not reported to the view model as a tab selection, and it is put back
     * afterwards.
     */
    suspend fun populateNavigation(
        holder: EntityLayoutHolder,
        navigation: List<NavigationEntry>?
    ) {
        val tabs: TabLayout = holder.tabLayout

        holder.navigationListener?.let { tabs.removeOnTabSelectedListener(it) }

        tabs.removeAllTabs()

        // A null or empty list hides the tab bar, and no tabs are added.
        tabs.visibility = if (navigation.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        navigation?.forEach { entry ->
            tabs.newTab()
                .also { tab ->
                    tab.text = entry.label
                    tab.icon = iconsHelper.loadIcon(
                        context = tabs.context,
                        icon = entry.icon,
                        serviceIconType = ServiceIconType.WHITE
                    )
                }
                .run {
                    tabs.addTab(this)
                }
        }

        holder.navigationListener?.let { tabs.addOnTabSelectedListener(it) }
    }

    /**
     * The first navigation entry becomes the leading top bar icon when it has an icon, and the
     * rest go behind the more button. For example, with [A with icon, B, C], A goes on the back
     * button and more lists [B, C] with offset 1. If A has no icon, the offset is 0 and all three
     * go behind more.
     */
    suspend fun bindBranding(
        holder: EntityLayoutHolder,
        branding: Branding,
        navigation: List<NavigationEntry>?
    ) {
        with(holder) {
            val topBar: Toolbar = toolbar
            val drawable: Drawable? = branding.icon?.let { icon ->
                iconsHelper.loadIcon(topBar.context, icon, topBarServiceIconType, false)
            }

            // isLight follows the toolbar visibility that createView set from config.enabled.
            topBar.setupToolbar(
                title = branding.title,
                icon = drawable,
                titleHint = config.title,
                isLight = topBar.visibility == View.VISIBLE,
                isTvCompatible = false,
                onBackPressed = onBackPressed
            )

            // The first entry is shown as a top bar icon when it has one
            val navigationToOverride: NavigationEntry? = navigation?.firstOrNull()?.takeIf { entry ->
                entry.icon != null
            }
            val offset: Int = if (navigationToOverride != null) 1 else 0
            // A null navigation gives an empty list, which hides the more button.
            val navigationToDisplay: List<NavigationEntry> = navigation?.drop(offset) ?: emptyList()

            hasIconOverride = navigationToOverride != null && localIconIds.contains(navigationToOverride.id)

            // For a local icon id, the drawable is looked up by a field name built from the
            // lowercased id. Locale.ROOT keeps the lowercasing the same on every device locale,
            // and any lookup failure leaves the icon null.
            val leadingIcon: Drawable? =
                if (navigationToOverride != null && localIconIds.contains(navigationToOverride.id)) {
                    val context: Context = contextProvider()
                    try {
                        val name: String = navigationToOverride.id.lowercase(Locale.ROOT)
                        ContextCompat.getDrawable(
                            context,
                            R.drawable::class.java.getField("levellist_$name").getInt(null)
                        )
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    // Otherwise the icon comes from the helper, and its icon is null when there is
                    // no entry to show.
                    iconsHelper.loadIcon(
                        context = contextProvider(),
                        icon = navigationToOverride?.icon,
                        serviceIconType = ServiceIconType.WHITE
                    )
                }

            // The back button shows only when there is an entry for it. The caption becomes its
            // text only when the entry has no label, but it is always used as the tooltip.
            backButton.run {
                visibility = if (navigationToOverride != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                if (isVisible) {
                    setIconDrawable(
                        leadingIcon,
                        if (navigationToOverride?.label == null) {
                            navigationToOverride?.icon?.caption
                        } else {
                            null
                        }
                    )

                    androidx.appcompat.widget.TooltipCompat.setTooltipText(this, navigationToOverride?.icon?.caption)

                    setOnClickListener {
                        viewModel.onTopBarIconClicked()
                    }
                }
            }

            // The more button's tooltip is its own content description. A click passes the
            // remaining entries together with the offset that was dropped.
            moreButton.run {
                visibility = if (navigationToDisplay.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                if (isVisible) {
                    androidx.appcompat.widget.TooltipCompat.setTooltipText(this, contentDescription)

                    setOnClickListener {
                        viewModel.onMoreNavigationClicked(navigationToDisplay, offset)
                    }
                }
            }
        }
    }

    /**
     * Calls the provider each time instead of keeping a reference.
     */
    fun getLifecycleOwner(): LifecycleOwner {
        return lifecycleOwnerProvider()
    }

    /**
     * Inflates with the stored theme id, so the first frame uses the restored theme before any
     * layout is applied.
     */
    fun createView(container: ViewGroup): View =
        LayoutInflater.from(ContextThemeWrapper(contextProvider(), themeResId))
            .inflate(R.layout.layout_entity, container, false)
            .also { view ->
                EntityLayoutHolder(view)
                    .also { holder ->
                        holder.refreshLayout.run {
                            setOnRefreshListener {
                                viewModel.refresh()
                            }

                            // Swipe to refresh starts only when the recycler cannot scroll up any
                            // further, that is, when it is at the top.
                            setOnChildScrollUpCallback { _, _ ->
                                holder.recycler.canScrollVertically(-1)
                            }
                        }

                        holder.recycler.run {
                            setHasFixedSize(true)
                        }
                        // Ties the recycler's saved scroll state to the view lifecycle owner.
                        recyclerStateRegistry.register(holder.recycler, getLifecycleOwner())

                        holder.toolbar.run {
                            // bindBranding reads this visibility later as the toolbar's light
                            // flag.
                            visibility = if (config.enabled) View.VISIBLE else View.GONE
                        }

                        holder.tabLayout.run {
                            val listener: TabLayout.OnTabSelectedListener =
                                object : TabLayout.OnTabSelectedListener {
                                    // A null tab returns early, so the view model is not called.
                                    override fun onTabSelected(tab: TabLayout.Tab?) {
                                        viewModel.onTabSelected(tab?.position ?: return)
                                    }

                                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                                    }

                                    override fun onTabReselected(tab: TabLayout.Tab?) {
                                    }
                                }

                            holder.navigationListener?.let { removeOnTabSelectedListener(it) }
                            addOnTabSelectedListener(listener)
                            // The listener is stored on the holder so populateNavigation can take
                            // it off and put it back while it rebuilds the tabs.
                            holder.navigationListener = listener
                        }

                        // The top inset pads the app bar, and the bottom inset pads the progress
                        // bar and the list.
                        applyInsets(7, view, null) { _, insets ->
                            holder.appBarLayout.updatePadding(top = insets.top)
                        }
                        applyInsets(7, holder.progressBar, null) { _, insets ->
                            holder.progressBar.updatePadding(bottom = insets.bottom)
                        }
                        applyInsets(7, holder.recycler, null) { _, insets ->
                            holder.recycler.updatePadding(bottom = insets.bottom)
                        }

                        // The holder is published only once all wiring is done, so state events
                        // can render into it from this point on.
                        this.holder = holder

                        getLifecycleOwner().lifecycle.addObserver(object :
                            DefaultLifecycleObserver {

                            // Detaches the adapter, clears the theme target and drops the holder,
                            // so state events after this do nothing.
                            override fun j(owner: LifecycleOwner) {
                                this@EntityLayoutDelegate.holder?.run {
                                    recycler.adapter = null
                                    clearTheme(themeTarget)
                                }
                                this@EntityLayoutDelegate.holder = null
                            }
                        })

                        // Navigation requests go to the interceptor, and they are ignored when
                        // there is none.
                        viewModel.navigationEvents.observe(getLifecycleOwner(), EventObserver { navigationRequest ->
                            navigationInterceptor?.intercept(navigationRequest)
                        })

                        // Only a screen whose current state is not a display mode state starts a
                        // load. forceReload wins over cacheEnabled: with both forceReload true and
                        // cacheEnabled false the policy is ForceReloadPolicy, and with forceReload
                        // false and cacheEnabled true it is null. Request types other than the two
                        // shown load nothing.
                        if (viewModel.currentState !is DisplayModeState) {
                            val policy = when {
                                config.forceReload -> ForceReloadPolicy
                                !config.cacheEnabled -> NoCachePolicy
                                else -> null
                            }

                            when (val layoutRequest = request) {
                                is LayoutDataRequest -> viewModel.loadLayout(
                                    layoutRequest.id,
                                    layoutRequest.layoutData,
                                    false,
                                    2,
                                    layoutRequest.params,
                                    policy
                                )

                                is LayoutSectionRequest -> viewModel.loadSectionLayout(
                                    layoutRequest.section,
                                    layoutRequest.entityType,
                                    layoutRequest.entityId,
                                    2,
                                    layoutRequest.params,
                                    policy
                                )

                                else -> Unit
                            }
                        } else {
                            // When the state is already a display mode state, nothing is loaded
                            // and the layout is only tracked as displayed, and only when both the
                            // layout and the tagging info are present.
                            val layout: Layout? = viewModel.currentLayout
                            val taggingInfo = viewModel.taggingInfo
                            if (layout != null && taggingInfo != null) {
                                viewModel.layoutTracker.trackLayoutDisplayed(
                                    layout,
                                    taggingInfo.source,
                                    taggingInfo.section,
                                    taggingInfo.label
                                )
                            }
                        }

                        // Mirrors the view model's refreshing flag onto the swipe layout while a
                        // holder exists.
                        viewModel.refreshingState.observe(getLifecycleOwner()) { isRefreshing ->
                            this.holder?.refreshLayout?.isRefreshing = isRefreshing
                        }

                        // Each badge change invalidates the toolbar menu so it is drawn again.
                        notificationBadgeViewModel.badgeState.observe(getLifecycleOwner()) {
                            this.holder?.toolbar?.invalidateMenu()
                        }
                    }
            }
}
