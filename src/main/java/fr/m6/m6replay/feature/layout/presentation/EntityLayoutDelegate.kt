/*
 * Shows a layout of blocks for either an entity or layout data given up front, and drives it from
 * a view model's states. The init block hooks the saved-state owner's lifecycle. On create it
 * restores the theme id, injects dependencies and forwards navigation requests. On each resume it
 * asks for an auto-refresh check and a badge refresh. createView inflates the screen, wires
 * pull-to-refresh, tabs and teardown, then starts or resumes loading. handleState turns each
 * ViewState into a child of a three-child view switcher (0 content, 1 progress, 2 message). For
 * content it either rebuilds one adapter per block inside a CompositeAdapter led by a logo row, or
 * sends a targeted payload to a single block adapter. The theme id is saved in a bundle and
 * changes when a layout's colour scheme resolves to another theme.
 */
package fr.m6.m6replay.feature.layout.presentation

import adapters.CompositeAdapter
import app.block.adapter.RecyclerGridBinder
import app.block.adapter.SpanProvider
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.savedstate.SavedStateRegistryOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import expiry.Expiry
import fr.m6.m6replay.feature.layout.presentation.isDownloadActionOf
import fr.m6.tornado.view.setDrawable
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.feature.notificationcenter.presentation.NotificationCenterBadgeViewModel
import com.obnomex.tornado.block.adapter.RecyclerViewStateRegistry
import com.obnomex.tornado.widget.AlertView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.block.recycler.BlockAdapterFactory
import app.block.recycler.BlockUpdatePayload
import app.block.recycler.EntityActionsPayload
import app.block.recycler.ItemActionsState
import app.block.recycler.ItemStatePayload
import app.block.recycler.ItemUpdatePayload
import app.block.recycler.ViewHolderPool
import event.EventObserver
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import fr.m6.m6replay.feature.layout.configuration.TopBarServiceIconType
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel.Change
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel.DisplayModeOverride
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel.LayoutStateInfo
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel.ViewState
import image.ImageLoader
import hu.welnovik.android.rtlmost.R
import itemactions.primaryActions
import itemactions.secondaryActions
import app.layout3.RefreshCapability
import app.layout3.RefreshEnabledListener
import app.layout3.toItemNamePairs
import levellist.levelListIconIds
import navigation.NavigationGuard
import app.block2.PagedListKeyTracker
import app.util4.scrollToTopIfNeeded
import app.ui2.ThemeAttrs
import app.ui.ToolbarUtils
import toothpick.Scope
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import uiutils.bindAlert
import androidx.core.content.ContextCompat
import uiutils.themeResId
import java.util.Locale
import kotlin.properties.Delegates.observable

/**
 * Context and view lifecycle owner come through lambdas and are read at each use, not held.
 * canRefresh is the RefreshCapability hook used by a toolbar refresh.
 */
class EntityLayoutDelegate constructor(
    private val scope: Scope,
    private val request: EntityRequest,
    private val config: Config,
    private val viewModel: EntityLayoutViewModel,
    private val notificationCenterBadgeViewModel: NotificationCenterBadgeViewModel,
    private val savedStateRegistryOwner: SavedStateRegistryOwner,
    private val requireContext: () -> Context,
    private val viewLifecycleOwnerProvider: () -> LifecycleOwner,
    private val onBackPressed: () -> Unit,
    private val toolbarListener: RefreshEnabledListener?,
    private val eventTracker: NavigationGuard?
) : RefreshCapability {

    /**
     * Filled by Toothpick.inject in the lifecycle onCreate, so nothing may read it before that
     * callback has run.
     */
    private val blockAdapterFactory: BlockAdapterFactory by inject()

    /**
     * Resolved with the TopBarServiceIconType qualifier. It is passed to every
     * iconsHelper.loadDrawable call for tabs, branding and the main action.
     */
    private val serviceIconType: ServiceIconType by inject(TopBarServiceIconType::class)

    private val iconsHelper: IconsHelper by inject()

    /**
     * Keeps nested RecyclerView state under its own saved-state key. The same registry is attached
     * to the main list and handed to every block adapter.
     */
    internal val recyclerViewStates = RecyclerViewStateRegistry(
        savedStateRegistryOwner, "RECYCLER_VIEW_SAVED_STATE_KEY"
    )

    /**
     * Theme resource id used to wrap the inflation context in createView. It is 0 until onCreate
     * sets it, from the saved bundle or else from the current context theme. bindLayout replaces
     * it when a layout resolves to another theme.
     */
    private var currentTheme = 0
    /**
     * Set in bindLayout when the main action id is in levelListIconIds. The badge observer in
     * createView only changes the button's image level while this is true.
     */
    private var isLevelListIcon = false
    /**
     * Non-null only from createView until the view lifecycle's onDestroy. States that arrive
     * outside that window are dropped, getAdapterAt returns null and canRefresh returns false.
     */
    private var viewHolder: EntityViewHolder? = null

    init {
        // Scope inject & handle viewModel events
        savedStateRegistryOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

            // consumeRestoredStateForKey gives null on a first start and hands the bundle out only
            // once. The fallback below then takes the theme from the context.
            override fun onCreate(owner: LifecycleOwner) {
                // Consume state and inject object
                val savedInstanceState = (owner as SavedStateRegistryOwner)
                    .savedStateRegistry
                    .consumeRestoredStateForKey("LAYOUT_SAVED_STATE_KEY")
                // Must come before any use of the by-inject fields, which createView and
                // handleState read.
                Toothpick.inject(this@EntityLayoutDelegate, scope)

                // Restore state
                currentTheme = savedInstanceState?.getInt("CURRENT_THEME_STATE_KEY")
                    ?: requireContext().theme.themeResId()

                // Observed with the saved-state owner rather than the view lifecycle, so
                // forwarding survives view recreation. Requests are dropped when no
                // NavigationGuard was given.
                viewModel.navigationRequests.observe(
                    savedStateRegistryOwner,
                    EventObserver { navigationRequest ->
                        eventTracker?.onNavigationRequest(navigationRequest)
                    })
            }

            override fun onStart(owner: LifecycleOwner) {
                // No-op
            }

            override fun onResume(owner: LifecycleOwner) {
                // Runs on every resume, so returning to the screen can trigger a refresh and an
                // up-to-date badge count.
                viewModel.checkAutoRefresh()
                notificationCenterBadgeViewModel.refreshBadge()
            }

            override fun onPause(owner: LifecycleOwner) {
                // No-op
            }

            override fun onStop(owner: LifecycleOwner) {
                // No-op
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // No-op
            }
        })

        // The registry calls createBundle when state is saved. The key must match the one consumed
        // in onCreate.
        savedStateRegistryOwner.savedStateRegistry.registerSavedStateProvider(
            "LAYOUT_SAVED_STATE_KEY",
            ::createBundle
        )
    }

    /**
     * Only the theme id is stored. Block scroll positions are kept separately by
     * recyclerViewStates.
     */
    private fun createBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("CURRENT_THEME_STATE_KEY", currentTheme)
        return bundle
    }

    /**
     * Position is a block index into holder.adapters, not a composite adapter position, so the
     * logo row is not counted. Returns null with no view, no adapters yet, or an index out of
     * range.
     */
    fun getAdapterAt(position: Int): Adapter<*>? {
        return viewHolder?.adapters?.getOrNull(position)
    }

    /**
     * Must run after the lifecycle onCreate so the injected fields and currentTheme are set. It
     * may run again for a new view; an earlier holder is replaced and its observers end with the
     * old view lifecycle.
     */
    fun createView(parent: ViewGroup?): View {
        // Wrapping with currentTheme makes a restored or layout-derived theme apply to the whole
        // inflated tree.
        val view = LayoutInflater.from(ContextThemeWrapper(requireContext(), currentTheme))
            .inflate(R.layout.layout_entity, parent, false)

        val _holder = EntityViewHolder(view).apply {
            swipeRefresh.setOnRefreshListener { viewModel.refresh() }
            // Returning true tells SwipeRefreshLayout the child can still scroll up, which blocks
            // the gesture. When pull-to-refresh is off, it is always blocked; otherwise it only
            // starts at the top of the list.
            swipeRefresh.setOnChildScrollUpCallback { _, _ ->
                !config.allowPullToRefresh || blocksRecyclerView.canScrollVertically(-1)
            }

            blocksRecyclerView.run {
                setHasFixedSize(true)
            }

            // Ties scroll-state saving to the view's lifecycle, not the delegate's.
            recyclerViewStates.attachRecyclerView(blocksRecyclerView, viewLifecycleOwner)

            // bindLayout later reads this visibility and passes it to ToolbarUtils.setupToolbar.
            toolbar.isVisible = config.showToolbar
        }

        // Setup TabLayout
        val listener = object : TabLayout.OnTabSelectedListener {
            // Tab index is passed as the position in the top navigation list.
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.onTopNavClick(tab.position)
            }

            // Reselecting forwards the same position, so tapping the current tab still reaches the
            // view model.
            override fun onTabReselected(tab: TabLayout.Tab) {
                viewModel.onTopNavClick(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        }
        _holder.tabListener?.let { _holder.tabLayout.removeOnTabSelectedListener(it) }
        _holder.tabLayout.addOnTabSelectedListener(listener)
        // Kept on the holder so bindTabs can detach it while rebuilding tabs. Without that, adding
        // the first tab as selected would fire onTopNavClick(0).
        _holder.tabListener = listener

        // From here on, view states can be applied to this holder.
        viewHolder = _holder

        // On view destroy the adapter is detached and the background image load is cleared.
        // Nulling the holder makes later states skip handleState.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                viewHolder?.let {
                    it.blocksRecyclerView.adapter = null
                    ImageLoader.clear(it.backgroundImage)
                }
                viewHolder = null
            }
        })

        // Handle state
        viewModel.viewStates.observe(
            viewLifecycleOwner,
            EventObserver { state: ViewState ->
                viewHolder?.let { holder -> handleState(holder, state) }
            })

        // If the view model already holds layout info, as when the view is recreated, only
        // refreshEvents is called and nothing is reloaded from the request.
        when {
            viewModel.hasLayoutInfo() -> viewModel.refreshEvents()

            // Data expiry picks the first matching rule. autoRefresh gives Never, no
            // pull-to-refresh gives Immediate, otherwise null. For example, autoRefresh true with
            // pull-to-refresh off still gives Never.
            request is EntityRequest.Data -> viewModel.onLayoutChanged(
                request.sectionCode,
                request.layoutData,
                false,
                2,
                request.navigation,
                when {
                    config.autoRefresh -> Expiry.Never
                    !config.allowPullToRefresh -> Expiry.Immediate
                    else -> null
                }
            )

            // Same expiry rule as the Data branch, applied when opening by entity type and id.
            request is EntityRequest.Entity -> viewModel.onEntityOpened(
                sectionCode = request.sectionCode,
                entityType = request.entityType,
                entityId = request.entityId,
                navigationGroups = request.navigation,
                dataExpiry = when {
                    config.autoRefresh -> Expiry.Never
                    !config.allowPullToRefresh -> Expiry.Immediate
                    else -> null
                }
            )
        }

        // Follow changes
        viewModel.changes.observe(viewLifecycleOwner) {
            // Every emitted change, whatever its value, leads to refreshEvents.
            viewModel.refreshEvents()
        }

        // Follow badge changes
        notificationCenterBadgeViewModel.badgeCount.observe(viewLifecycleOwner) { isBadged ->
            if (isLevelListIcon) {
                // Level 1 when badged and 0 otherwise. Safe-call because the badge can change
                // after the view is gone.
                viewHolder?.mainActionButton?.setImageLevel(if (isBadged) 1 else 0)
            }
        }

        return view
    }

    /**
     * Applies one view state to the holder. Display-mode overrides go first, then the state's own
     * branch picks the switcher child and binds data.
     */
    private fun handleState(holder: EntityViewHolder, state: ViewState) {
        // Only states that carry layout info can change the display mode; other states leave the
        // app bar as it is.
        if (state is LayoutStateInfo) {
            when (state.displayModeOverride) {
                // NONE gives the app bar its wrapped height, hides the logo row and lets the
                // toolbar listener enable refresh.
                DisplayModeOverride.NONE -> holder.appBar.updateLayoutParams { height = WRAP_CONTENT }
                    .also {
                        holder.logoAdapter.visible = false
                        toolbarListener?.setRefreshEnabled(true)
                    }

                // FULLSCREEN collapses the app bar to height 0, shows the logo row as the first
                // list item instead and turns refresh off. Any other override value changes
                // nothing.
                DisplayModeOverride.FULLSCREEN -> holder.appBar.updateLayoutParams { height = 0 }
                    .also {
                        holder.logoAdapter.visible = true
                        toolbarListener?.setRefreshEnabled(false)
                    }
                else -> {
                }
            }
        }
        when (state) {
            // Idle leaves the current screen as it is.
            ViewState.Idle -> Unit

            is ViewState.Loading -> {
                // Showing progress also unbinds the list and clears adapters, so the next Content
                // state is treated as a Reset.
                showChild(holder, 1)

                holder.recyclerHelper.bind(null)

                holder.adapters = null
            }

            is ViewState.Empty -> {
                // Stops any running pull-to-refresh spinner before showing the result.
                holder.swipeRefresh.resetRefresh()
                // Passing null navigation hides both action buttons on an empty screen; the tabs
                // are still bound from topNav.
                bindLayout(holder, state.layout, null)
                bindTabs(holder, state.topNav)

                // With no alert model the message view keeps whatever it last showed.
                if (state.alertModel != null) {
                    holder.emptyAlert.bindAlert(state.alertModel)
                }

                // Child 2 is the message view, shared by Empty and Error.
                showChild(holder, 2)
            }

            is ViewState.Error -> {
                // Error rebinds neither the layout nor the tabs, so the toolbar and tabs stay from
                // the last bound state.
                holder.swipeRefresh.resetRefresh()

                if (state.alertModel != null) {
                    holder.emptyAlert.bindAlert(state.alertModel)
                }

                showChild(holder, 2)
            }

            is ViewState.Content -> {
                holder.swipeRefresh.resetRefresh()

                showChild(holder, 0)

                // Without adapters, everything has to be bound again
                val change = if (holder.adapters == null) Change.Reset else state.change
                when (change) {
                    // Reset builds one adapter per block, all sharing a single ViewHolderPool, and
                    // puts the logo adapter first. Block i is then adapters[i] and composite entry
                    // i + 1.
                    Change.Reset -> {
                        bindLayout(holder, state.layout, state.navigation)
                        bindTabs(holder, state.topNav)

                        val blocks = state.blocks
                        val accentColor = state.layout.metadata.theme.accentColor
                        val viewHolderPool = ViewHolderPool()
                        val adapters = blocks.map { block ->
                            blockAdapterFactory.createAdapter(
                                block,
                                accentColor,
                                holder.blocksRecyclerView,
                                viewHolderPool,
                                recyclerViewStates,
                                viewModel::onBlockActionClick,
                                viewModel::onBlockExpandClick,
                                viewModel::onItemPrimaryActionClick,
                                viewModel::onItemSecondaryActionClick,
                                viewModel::onItemActionLinkClick,
                                viewModel::onItemBookmarkClick,
                                viewModel::onItemMoreActionsClick,
                                viewModel::onItemLongClick,
                                viewModel::onItemOverlayActionClick,
                                viewModel::onBlockItemClick
                            )
                        }
                        val compositeAdapter = CompositeAdapter(holder.logoAdapter, *adapters.toTypedArray())
                        holder.compositeAdapter = compositeAdapter
                        holder.recyclerHelper.bind(compositeAdapter)
                        holder.adapters = adapters
                        // Index from entity id to block and item positions. EntityChanged uses it
                        // to find every place an entity appears.
                        holder.entityIndex = blocks.toItemNamePairs()
                    }

                    is Change.BlockChanged -> {
                        // Block updates go to adapter position 0 with the block and its index as
                        // payload. The entity index is rebuilt from the new blocks so later
                        // EntityChanged lookups see current items.
                        getAdapterAt(change.blockPosition)?.let { adapter ->
                            val block = change.block
                            adapter.notifyItemChanged(0, BlockUpdatePayload(block, block.index))
                        }
                        holder.entityIndex = state.blocks.toItemNamePairs()
                    }

                    is Change.ItemStateChanged -> {
                        // Only the active flag of one item is sent. The entity index is left as it
                        // is because no item changed identity.
                        getAdapterAt(change.blockPosition)?.let { adapter ->
                            adapter.notifyItemChanged(
                                0,
                                ItemUpdatePayload(change.itemPosition, ItemStatePayload(change.active))
                            )
                        }
                    }

                    is Change.EntityChanged -> {
                        // Each distinct position of the entity is visited once; toSet drops
                        // duplicates. Blocks with no item list, and null items, are skipped.
                        // Example: an entity at block 2, item 5 makes adapters[2] receive
                        // ItemUpdatePayload(5, …) at position 0.
                        val entityId = change.entityId
                        holder.entityIndex?.let { index ->
                            for (position in index.positions[entityId]?.toSet().orEmpty()) {
                                val blockPosition = position.blockPosition
                                val itemPosition = position.itemPosition
                                val items = state.blocks[blockPosition].items
                                if (items != null) {
                                    val item = items[itemPosition]
                                    if (item != null) {
                                        // The payload says whether the item's own action and which
                                        // primary and secondary action indexes are download
                                        // actions for this entity id.
                                        getAdapterAt(blockPosition)?.let { adapter ->
                                            val payload = EntityActionsPayload(
                                                change.entityId,
                                                ItemActionsState(
                                                    isDownloadActionOf(item.action, entityId),
                                                    downloadActionIndexesOf(item.primaryActions(), entityId),
                                                    downloadActionIndexesOf(item.secondaryActions(), entityId)
                                                )
                                            )
                                            adapter.notifyItemChanged(0, ItemUpdatePayload(itemPosition, payload))
                                        }
                                    }
                                }
                            }
                        }
                    }

                    is Change.BlockRemoved -> {
                        // A removal with a negative or too-large block position is ignored.
                        val adapters = holder.adapters
                        if (adapters != null) {
                            val blockPosition = change.blockPosition
                            if (blockPosition >= 0 && blockPosition < adapters.size) {
                                val removedAdapter = adapters[blockPosition]
                                // Compared by identity, so later blocks move down one index and
                                // getAdapterAt keeps matching block positions.
                                holder.adapters = adapters.mapNotNull { if (it === removedAdapter) null else it }
                                removedAdapter.onDetachedFromRecyclerView(holder.blocksRecyclerView)
                                val compositeAdapter = holder.compositeAdapter
                                if (compositeAdapter != null) {
                                    // If the composite has no entry for this adapter, handleState
                                    // returns here with the rest of the removal skipped.
                                    val entry = compositeAdapter.entries.firstOrNull { it?.adapter === removedAdapter }
                                        ?: return
                                    val entryIndex = compositeAdapter.entries.indexOf(entry)
                                    // Removal is announced while the composite's observer is still
                                    // registered, so the composite sees the items go. The slot is
                                    // then nulled rather than deleted, which keeps the other entry
                                    // indexes stable.
                                    removedAdapter.notifyItemRangeRemoved(0, removedAdapter.itemCount)
                                    removedAdapter.unregisterAdapterDataObserver(entry.observer)
                                    compositeAdapter.entries[entryIndex] = null
                                    compositeAdapter.invalidatePositions()
                                    // Adapters after the removed one have shifted positions
                                    compositeAdapter.entries.asSequence()
                                        .drop(entryIndex + 1)
                                        .mapNotNull { it?.adapter }
                                        .forEach {
                                            // Only later adapters that are SpanProviders are fully
                                            // redrawn after positions shift.
                                            if (it is SpanProvider) {
                                                it.notifyDataSetChanged()
                                            }
                                        }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the tabs with the listener detached, then attaches it again. The return value is
     * unused by callers and is null when no listener is stored.
     */
    private fun bindTabs(holder: EntityViewHolder, tabs: List<NavigationEntry>?): Unit? {
        holder.tabListener?.let {
            holder.tabLayout.removeOnTabSelectedListener(it)
        }

        holder.tabLayout.run {
            removeAllTabs()

            // A null or empty list hides the tab row.
            isVisible = tabs?.isNotEmpty() == true

            tabs?.forEach { item ->
                val tab = newTab()
                tab.text = item.label
                tab.icon = iconsHelper.loadDrawable(context, item.icon, serviceIconType)
                // The first tab is added selected. Because the listener is off, this does not
                // trigger navigation.
                addTab(tab, tabCount == 0)
            }
        }

        return holder.tabListener?.let {
            holder.tabLayout.addOnTabSelectedListener(it)
        }
    }

    /**
     * Binds toolbar branding, main and more actions, background and theme from the layout. Called
     * for Empty and Reset Content states.
     */
    private fun bindLayout(
        holder: EntityViewHolder,
        layout: Layout,
        topNav: List<NavigationEntry>?
    ) {
        val branding = layout.metadata.branding

        // Bind branding
        val brandingDrawable = branding.icon
            ?.let { icon ->
                iconsHelper.loadDrawable(holder.toolbar.context, icon, serviceIconType)
            }
        // Receives the toolbar's current visibility, which createView set from config.showToolbar.
        ToolbarUtils.setupToolbar(
            holder.toolbar,
            branding.title,
            brandingDrawable,
            config.showBackButton,
            holder.toolbar.isVisible,
            onBackPressed,
        )

        // Bind nav
        val mainAction = topNav
            ?.firstOrNull()
            ?.takeIf { it.icon != null }
        // The first entry becomes the main action only if it has an icon; otherwise every entry
        // goes to the more menu. Example: [A with icon, B, C] gives main A, more [B, C], count 1.
        // [A without icon, B] gives no main action, more [A, B], count 0.
        val mainActionCount = if (mainAction != null) 1 else 0
        val moreActions = topNav
            ?.drop(mainActionCount)
            .orEmpty()

        // Recomputed on every bind, so a layout without a level-list main action stops badge
        // updates to the button.
        isLevelListIcon =
            mainAction != null && levelListIconIds.contains(mainAction.id)

        // Bind mainAction
        holder.mainActionButton.let { actionButton ->
            val iconMainAction = if (mainAction != null && levelListIconIds.contains(mainAction.id)) {
                // Level list drawables are looked up by name from the entry id
                val context = requireContext()
                // Level-list drawables are looked up through the R.drawable field named
                // "levellist_" plus the lower-cased id, so id "Inbox" looks for levellist_inbox.
                // Any lookup failure leaves the button with no icon.
                try {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable::class.java
                            .getField("levellist_" + mainAction.id.lowercase(Locale.ROOT))
                            .getInt(null)
                    )
                } catch (e: Exception) {
                    null
                }
            } else {
                // Other main actions use the icon helper; with no main action the icon is null and
                // the button is hidden below.
                iconsHelper.loadDrawable(
                    requireContext(),
                    mainAction?.icon,
                    serviceIconType,
                )
            }

            // No other state of the button is set unless it is visible.
            actionButton.isVisible = mainAction != null

            if (actionButton.isVisible) {
                actionButton.setDrawable(iconMainAction, mainAction?.label)
                if (isLevelListIcon) {
                    // Sets the starting level from the current badge value, with null counting as
                    // not badged. Later changes come through the badge observer in createView.
                    actionButton.setImageLevel(
                        if (notificationCenterBadgeViewModel.badgeCount.value == true) 1 else 0
                    )
                }
                // Tooltip text is the icon's caption and can be null.
                TooltipCompat.setTooltipText(actionButton, mainAction?.icon?.caption)

                actionButton.setOnClickListener {
                    viewModel.onMainActionClick()
                }
            }
        }
        // Bind moreAction
        holder.moreActionButton.let { actionButton ->
            actionButton.isVisible = moreActions.isEmpty().not()

            // Shown only when any actions go to the more menu. Its tooltip reuses the button's
            // content description.
            if (actionButton.isVisible) {
                TooltipCompat.setTooltipText(actionButton, actionButton.contentDescription)
                actionButton.setOnClickListener {
                    // A fresh popup is built on each click from the moreActions captured at bind
                    // time.
                    val popup = PopupMenu(actionButton.context, actionButton)
                    moreActions.forEachIndexed { index, item ->
                        popup.menu.add(item.label)
                            .setOnMenuItemClickListener {
                                // Offset by mainActionCount so the view model gets the position in
                                // the full topNav list. With a main action, the menu's second item
                                // (index 1) sends 2.
                                viewModel.onTopNavClick(mainActionCount + index)
                                true
                            }
                    }
                    popup.show()
                }
            }
        }

        // Stored template
        val template = layout.metadata.theme
        // The background image is loaded from the layout's theme on every bind.
        ImageLoader.load(holder.backgroundImage, template)

        // Change theme from template
        val context = holder.rootView.context
        // Resolves the colour scheme against the root view's current theme to a theme resource id.
        val newTheme = ThemeAttrs.resolveThemeColor(template.colorScheme, context.theme)

        // When the theme id changes, it is stored for saving, applied to the root context, and the
        // progress and message views are re-inflated so they pick it up.
        if (currentTheme != newTheme) {
            currentTheme = newTheme
            context.setTheme(newTheme)

            // Bind progress view
            holder.switcher.run {
                (LayoutInflater.from(holder.rootView.context).inflate(
                    R.layout.layout_entity_progressbar,
                    holder.switcher,
                    false
                ) as ProgressBar).also {
                    // The old child at 1 is removed before the new one goes in at 1. This keeps
                    // the 0/1/2 child order that showChild relies on.
                    getChildAt(1)?.let {
                        removeViewAt(1)
                    }
                }.also {
                    addView(it, 1)
                }
            }

            // Bind message view
            holder.switcher.run {
                (LayoutInflater.from(holder.rootView.context).inflate(
                    R.layout.alertview_empty,
                    holder.switcher,
                    false
                ) as AlertView).also {
                    getChildAt(2)?.let {
                        removeViewAt(2)
                    }
                }.also {
                    addView(it, 2)
                    // emptyAlert must point at the new view, or later bindAlert calls would update
                    // the detached one.
                    holder.emptyAlert = it
                }
            }
        }
    }

    /**
     * Child indexes are 0 content, 1 progress and 2 message. Setting the index only on change
     * avoids restarting the switch.
     */
    private fun showChild(holder: EntityViewHolder, position: Int) {
        if (holder.switcher.displayedChild != position) {
            holder.switcher.displayedChild = position
        }
    }

    /**
     * Acts only while refreshing. The enabled flag is turned off around stopping the spinner and
     * then restored to its earlier value.
     */
    private fun SwipeRefreshLayout.resetRefresh() {
        if (isRefreshing) {
            val enabled = isEnabled
            isEnabled = false
            isRefreshing = false
            isEnabled = enabled
        }
    }

    /**
     * Returns whatever scrollToTopIfNeeded reports and, when that is true, also expands the app
     * bar with animation. Without a view it returns false.
     */
    override fun canRefresh(): Boolean {
        return viewHolder?.let { holder ->
            val scrollToTop = holder.blocksRecyclerView.scrollToTopIfNeeded()
            if (scrollToTop) {
                holder.appBar.setExpanded(true, true)
            }
            scrollToTop
        } ?: false
    }

    /**
     * showBackButton goes to the toolbar and showToolbar sets toolbar visibility.
     * allowPullToRefresh gates the swipe gesture and, with autoRefresh, sets the data expiry
     * passed to the view model.
     */
    data class Config(
        val showBackButton: Boolean,
        val showToolbar: Boolean,
        val allowPullToRefresh: Boolean,
        val autoRefresh: Boolean
    )

    /**
     * Selects the first load in createView: Entity opens by type and id, Data passes a ready
     * layout. Neither is used once the view model already has layout info.
     */
    sealed class EntityRequest {
        data class Entity(
            val sectionCode: String,
            val entityType: String,
            val entityId: String,
            val navigation: List<NavigationGroup>?
        ) : EntityRequest()

        data class Data(
            val sectionCode: String, val layoutData: LayoutData, val navigation: List<NavigationGroup>?
        ) : EntityRequest()
    }

    /**
     * Looks up all views of one inflated screen once. The mutable fields hold per-layout state,
     * which Loading clears and a Reset Content rebuilds.
     */
    class EntityViewHolder(view: View) {
        val rootView: View = view
        val appBar: AppBarLayout = view.findViewById(R.id.appbar_entity)
        val swipeRefresh: SwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar_entity)
        val tabLayout: TabLayout = view.findViewById(R.id.tablayout_entity)
        val mainActionButton: ImageButton = view.findViewById(R.id.button_layout_mainAction)
        val moreActionButton: ImageButton = view.findViewById(R.id.button_layout_moreAction)
        val backgroundImage: ImageView = view.findViewById(R.id.background_image)
        val blocksRecyclerView: RecyclerView = view.findViewById(R.id.recyclerview_blocks)
        /**
         * Binds the composite adapter to the list; binding null unbinds it during Loading.
         */
        val recyclerHelper = RecyclerGridBinder(blocksRecyclerView)
        var tabListener: TabLayout.OnTabSelectedListener? = null
        val switcher: ViewAnimator = view.findViewById(R.id.entity_switcher)
        /**
         * A var because a theme change swaps the message view in the switcher.
         */
        var emptyAlert: AlertView = view.findViewById(R.id.alertView_empty)
        val progressBar: ProgressBar = view.findViewById(R.id.progress_entity)
        /**
         * One per holder and always the first composite entry. Its single row is shown only in
         * FULLSCREEN mode.
         */
        val logoAdapter = LogoAdapter()
        var compositeAdapter: CompositeAdapter? = null
        var adapters: List<Adapter<*>>? = null
        /**
         * Null until the first Reset. EntityChanged does nothing while it is null.
         */
        var entityIndex: PagedListKeyTracker<Item, String>? = null
    }

    /**
     * Has zero or one row, decided by visible. The row uses a fixed layout, so binding sets
     * nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    class LogoAdapter : Adapter<ViewHolder>() {
        class LogoViewHolder(layoutView: View) : ViewHolder(layoutView)

        /**
         * A full data-set change is sent only when the value actually flips, so repeated states
         * with the same mode cause no redraw.
         */
        var visible by observable(false) { _, oldVisible, newVisible ->
            if (oldVisible != newVisible) {
                this@LogoAdapter.notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_layout_logo, parent, false)
            return LogoViewHolder(view)
        }

        /**
         * The count follows visible, which the observable above keeps in sync with the notify
         * call.
         */
        override fun getItemCount(): Int = if (visible) 1 else 0

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        }
    }

    /**
     * Read through the provider on every access, so each createView call observes the view
     * lifecycle current at that time.
     */
    private val viewLifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwnerProvider()

    companion object
}
