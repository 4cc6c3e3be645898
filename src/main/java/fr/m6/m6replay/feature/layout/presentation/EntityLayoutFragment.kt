/*
 * Shows one entity's layout page as a list of block adapters, and switches a view animator between
 * content, loading and alert screens as the view model's state changes. onCreate reads the display
 * and refresh options from the arguments. onViewCreated starts the view model once, either from a
 * supplied layout or from a section code plus entity type and id. Each state emission reaches
 * bindState, which rebuilds the whole adapter chain on a full load and otherwise sends a payload
 * to a single block adapter. The theme overlay id survives recreation, and a layout with a
 * different color scheme re-inflates the loading and alert children in that theme.
 */
package fr.m6.m6replay.feature.layout.presentation

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ViewAnimator

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout

import hu.welnovik.android.rtlmost.R
import autorefresh.AutoRefreshStrategy
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Layout
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.media.canScrollToTop
import fr.m6.m6replay.media.smoothScrollToTop
import fr.m6.m6replay.media.tornadoCurrentTheme
import event.EventObserver
import layoutbinder.ServiceIconsProvider
import fr.m6.tornado.adapter.AdapterMediator
import app.block.adapter.ConcatAdapter
import app.block.recycler.BlockAdapterFactory
import app.block.recycler.BlockSelectorChangedPayload
import app.block.recycler.BookmarkPayload
import app.block.recycler.ItemUpdatePayload
import fr.m6.tornado.block.RecycledViewPoolProvider
import com.obnomex.tornado.block.adapter.RecyclerViewStateRegistry
import fr.m6.tornado.widget.AlertView
import fr.m6.tornado.widget.TornadoToolbar

import javax.inject.Inject
import kotlin.properties.Delegates

import toothpick.Toothpick
import fr.m6.m6replay.util.image.cancelLoad

/**
 * scrollToTop smooth-scrolls the list and expands the app bar, and reports whether scrolling
 * started.
 */
class EntityLayoutFragment : BaseFragment(), Scrollable {
    /**
     * Builds one adapter per paged block each time bindState rebuilds the list.
     */
    @Inject
    lateinit var blockAdapterFactory: BlockAdapterFactory<PagedBlock, Item>

    /**
     * Used only in bindLayout, and only for entities whose type is "service".
     */
    @Inject
    lateinit var serviceIconsProvider: ServiceIconsProvider

    /**
     * Only COLORED makes bindLayout ask the icons provider for the colored icon; any other value
     * asks for the plain one.
     */
    @Inject
    lateinit var serviceIconType: ServiceIconType

    private val viewModel: EntityLayoutViewModel by injectedViewModels()

    /**
     * Bound to the recycler view in onCreateView with the view lifecycle owner, and handed to
     * every block adapter the factory creates.
     */
    private val stateRegistry = RecyclerViewStateRegistry(this, "stateRegistry")

    /**
     * Non-null only between onCreateView and onDestroyView; bindState and scrollToTop check it, so
     * emissions that arrive without a view do nothing.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * These initial values act as the defaults when the argument bundle lacks a key.
     */
    private var showBackButton = false
    private var showToolbar = true
    private var preferToolbarTitle = false
    private var allowPullToRefresh = true
    private var autoRefresh = false
    /**
     * Theme overlay resource id that wraps the inflater; bindLayout replaces it when a layout's
     * color scheme maps to another overlay.
     */
    private var currentTheme = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before the injected fields are read in bindState and bindLayout.
        Toothpick.inject(this, scope)

        val args = requireArguments()
        showBackButton = args.getBoolean(BUNDLE_ARG_SHOW_BACK_BUTTON, showBackButton)
        showToolbar = args.getBoolean(BUNDLE_ARG_SHOW_TOOLBAR, showToolbar)
        preferToolbarTitle = args.getBoolean(BUNDLE_ARG_PREFER_TOOLBAR_TITLE, preferToolbarTitle)
        allowPullToRefresh = args.getBoolean(BUNDLE_ARG_ALLOW_PULL_TO_REFRESH, allowPullToRefresh)
        autoRefresh = args.getBoolean(BUNDLE_ARG_AUTO_REFRESH, false)

        // The saved value takes precedence, so a view inflated after recreation keeps the overlay
        // a layout switched to instead of falling back to the context's theme.
        currentTheme = if (savedInstanceState != null) {
            savedInstanceState.getInt(STATE_KEY_CURRENT_THEME)
        } else {
            requireContext().theme.tornadoCurrentTheme()
        }

        // Observed with the fragment as owner rather than the view owner, so it is registered once
        // per fragment and not once per view; when getCallback finds no
        // NavigationRequestInterceptor, the request is dropped.
        viewModel.navigationRequest.observe(this, EventObserver { navigationRequest ->
            getCallback<NavigationRequestInterceptor>()?.interceptNavigationRequest(navigationRequest)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The wrapper applies currentTheme on top of the context theme, so every view in this
        // inflation gets the overlay.
        val themedInflater = LayoutInflater.from(ContextThemeWrapper(requireContext(), currentTheme))
        val view = themedInflater.inflate(R.layout.layout_entity, container, false)
        val holder = ViewHolder(view)

        // The spinner started by a pull is stopped in bindState once an Empty, Error or Content
        // state arrives.
        holder.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        // Returning true tells SwipeRefreshLayout that the child can still scroll up, so the pull
        // is not treated as a refresh; with allowPullToRefresh false it always returns true and
        // pulling never starts one.
        holder.swipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            // Prevent refresh when pull to refresh is disabled or the list can still scroll to top
            !allowPullToRefresh || holder.recyclerView.canScrollToTop
        }

        holder.recyclerView.setHasFixedSize(true)
        stateRegistry.setRecyclerView(holder.recyclerView, viewLifecycleOwner)

        // bindState can later hide or restore the toolbar through the display mode override.
        holder.toolbar.visibility = if (showToolbar) View.VISIBLE else View.GONE

        // Stored after the listeners are set; from here on, bindState and scrollToTop can act on
        // it.
        viewHolder = holder

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view owner, so the observer is dropped with the view and added again for the
        // next one.
        viewModel.events.observe(viewLifecycleOwner, navigationEventObserver())

        // Initialization runs once per view model; on recreation the existing state is kept and
        // only the page-open report is sent again.
        if (!viewModel.isInitialized()) {
            val args = requireArguments()
            // A supplied layout is used directly, otherwise the view model gets the entity type
            // and id; both paths need the section code, and each !! throws when its argument is
            // missing.
            if (args.containsKey(BUNDLE_ARG_LAYOUT)) {
                val sectionCode = args.getString(BUNDLE_ARG_SECTION_CODE)!!
                val layout = args.getParcelable<Layout>(BUNDLE_ARG_LAYOUT)!!
                // autoRefresh wins: autoRefresh true with pull disabled gives Always, autoRefresh
                // false with pull disabled gives Never, and the defaults (false, true) give null,
                // which leaves the strategy to the view model.
                val forceAutoRefreshStrategy = when {
                    autoRefresh -> AutoRefreshStrategy.Always
                    !allowPullToRefresh -> AutoRefreshStrategy.Never
                    else -> null
                }

                viewModel.initialize(
                    sectionCode = sectionCode,
                    layout = layout,
                    errorMaxCount = 2,
                    initForcedAutoRefreshStrategy = forceAutoRefreshStrategy
                )
            } else {
                val sectionCode = args.getString(BUNDLE_ARG_SECTION_CODE)!!
                val entityType = args.getString(BUNDLE_ARG_ENTITY_TYPE)!!
                val entityId = args.getString(BUNDLE_ARG_ENTITY_ID)!!
                val forceAutoRefreshStrategy = when {
                    autoRefresh -> AutoRefreshStrategy.Always
                    !allowPullToRefresh -> AutoRefreshStrategy.Never
                    else -> null
                }

                viewModel.initialize(
                    sectionCode = sectionCode,
                    entityType = entityType,
                    entityId = entityId,
                    errorMaxCount = 2,
                    initForcedAutoRefreshStrategy = forceAutoRefreshStrategy
                )
            }
        } else {
            val layout = viewModel.currentLayout
            val layoutInfo = viewModel.currentLayoutInfo

            // Skipped when the view model has no layout or layout info yet, so nothing is reported
            // before a layout exists.
            if (layout != null && layoutInfo != null) {
                viewModel.taggingPlan.reportLayoutPageOpen(
                    layout,
                    layoutInfo.sectionCode,
                    layoutInfo.entityType,
                    layoutInfo.entityId
                )
            }
        }
    }

    override fun onDestroyView() {
        // CLEAN mode hides the host navigation, so it is shown again here; otherwise it would stay
        // hidden after this view is gone.
        requestNavigationVisibility(true)

        viewHolder?.let {
            // Detaching the adapter stops it from binding rows into the destroyed recycler view,
            // and the background image load is cancelled for the same view.
            it.recyclerView.adapter = null
            it.backgroundImage.cancelLoad()
        }

        // After this, state emissions and scrollToTop do nothing until onCreateView runs again.
        viewHolder = null

        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Lets onCreate restore the overlay chosen by bindLayout instead of reading the context
        // theme again.
        outState.putInt(STATE_KEY_CURRENT_THEME, currentTheme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observed after onViewCreated has started the view model and viewHolder is set; the
        // view-lifecycle owner removes the observer when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, Observer {
            bindState(viewHolder, it)
        })
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so each return to this fragment lets the view model check whether
        // to refresh.
        viewModel.checkAutoRefresh()
    }

    private fun bindState(holder: ViewHolder?, state: EntityLayoutViewModel.State?) {
        if (holder == null) {
            return
        }

        // The override is applied for any Initialized state before the per-state branch: NORMAL
        // follows showToolbar and hides the logo row, while CLEAN hides the toolbar and host
        // navigation and shows the logo row at the top of the list.
        if (state is EntityLayoutViewModel.Initialized) {
            when (state.displayModeOverride) {
                EntityLayoutViewModel.DisplayModeOverride.NORMAL -> {
                    holder.toolbar.visibility = if (showToolbar) View.VISIBLE else View.GONE
                    holder.headerLogoAdapter.visible = false
                    requestNavigationVisibility(true)
                }
                EntityLayoutViewModel.DisplayModeOverride.CLEAN -> {
                    holder.toolbar.visibility = View.GONE
                    holder.headerLogoAdapter.visible = true
                    requestNavigationVisibility(false)
                }
            }
        }

        when (state) {
            EntityLayoutViewModel.State.NotInitialized -> {
                // NOP
            }

            is EntityLayoutViewModel.State.Loading -> {
                setDisplayedChild(holder, VIEWFLIPPER_STATE_LOADING)

                // Clearing the adapters makes the next Content state rebuild everything, whatever
                // delta it carries.
                holder.adapterMediator.setAdapter(null)
                holder.adapters = null
            }

            is EntityLayoutViewModel.State.Empty -> {
                holder.swipeRefreshLayout.stopRefreshing()

                // Empty binds the layout so that the toolbar and theme are current before the
                // alert appears; Error does not, so it keeps whatever toolbar was last bound.
                bindLayout(holder, state.layout)

                showAlertView(holder, state.alertModel)
            }

            is EntityLayoutViewModel.State.Error -> {
                holder.swipeRefreshLayout.stopRefreshing()

                showAlertView(holder, state.alertModel)
            }

            is EntityLayoutViewModel.State.Content -> {
                holder.swipeRefreshLayout.stopRefreshing()

                setDisplayedChild(holder, VIEWFLIPPER_STATE_CONTENT)

                // For example, a BookmarkUpdate that arrives right after Loading is handled as
                // NoDelta, because there are no adapters to patch.
                val stateDelta = if (holder.adapters == null) {
                    // There's no adapter, this is the first time we load content
                    EntityLayoutViewModel.StateDelta.NoDelta
                } else state.stateDelta

                when (stateDelta) {
                    EntityLayoutViewModel.StateDelta.NoDelta -> {
                        bindLayout(holder, state.layout)

                        val pagedBlocks = state.pagedBlocks
                        val theme = state.layout.metadata.theme
                        val backgroundColor = theme.backgroundColor
                        // A single pool provider is shared by all block adapters of one build, and
                        // each rebuild creates a new one.
                        val recyclerViewPoolProvider = RecycledViewPoolProvider()

                        // Create adapter list
                        val adapters = pagedBlocks.map { pagedBlock ->
                            blockAdapterFactory.create(
                                pagedBlock,
                                backgroundColor,
                                holder.recyclerView,
                                recyclerViewPoolProvider,
                                stateRegistry,
                                viewModel::onBlockActionClick,
                                viewModel::onBlockActionClick,
                                viewModel::onItemActionClick,
                                viewModel::onItemSecondaryActionAt,
                                viewModel::onBookmarkClick,
                                viewModel::openItemLayout,
                                viewModel::onBlockSelectorClick
                            )
                        }

                        // The header logo adapter goes first, so its zero or one row sits above
                        // the blocks; three paged blocks give a concat adapter of four adapters.
                        holder.adapterMediator.setAdapter(
                            ConcatAdapter(*(listOf(holder.headerLogoAdapter) + adapters).toTypedArray())
                        )
                        // The header is left out of this list, so a block index from a delta maps
                        // directly onto it.
                        holder.adapters = adapters
                    }
                    is EntityLayoutViewModel.StateDelta.PagedBlockUpdate -> {
                        // An index outside the list gives null, and the update is skipped.
                        val adapter = adapterForBlockPosition(stateDelta.blockIndex)
                        if (adapter != null) {
                            val payload = BlockSelectorChangedPayload(
                                stateDelta.pagedBlock,
                                stateDelta.pagedBlock.selectorIndex
                            )
                            // The selector change goes to position 0 of that block's adapter as a
                            // payload; the adapter list is not rebuilt.
                            adapter.notifyItemChanged(0, payload)
                        }
                    }
                    is EntityLayoutViewModel.StateDelta.BookmarkUpdate -> {
                        val adapter = adapterForBlockPosition(stateDelta.blockIndex)
                        if (adapter != null) {
                            // The item index travels inside the payload, while the notified
                            // position stays 0 of the block's adapter.
                            adapter.notifyItemChanged(
                                0,
                                ItemUpdatePayload(
                                    stateDelta.itemIndex,
                                    BookmarkPayload(stateDelta.state)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the holder field, not a parameter, and returns null when there is no view, no adapter
     * list yet, or the index is out of range.
     */
    private fun adapterForBlockPosition(blockPosition: Int): RecyclerView.Adapter<*>? {
        val adapters = viewHolder?.adapters
        return adapters?.getOrNull(blockPosition)
    }

    private fun bindLayout(holder: ViewHolder, layout: Layout) {
        val entity = layout.entity

        // Without a back button, setupBackButton receives a null listener.
        val upActionListener = if (showBackButton) {
            View.OnClickListener {
                activity?.onBackPressed()
            }
        } else {
            null
        }
        holder.toolbar.setupBackButton(upActionListener)

        val title = entity.metadata.title
        // With preferToolbarTitle true and a non-empty title, the icon is null and the title is
        // used; with an empty title, the service icon is fetched anyway.
        val iconUrl = if (entity.type == "service") {
            if (!preferToolbarTitle || title.isEmpty()) {
                serviceIconsProvider.getIcon(
                    holder.toolbar.context,
                    entity.id,
                    serviceIconType == ServiceIconType.COLORED
                )
            } else null
        } else null
        holder.toolbar.setupToolbar(iconUrl, title)

        holder.backgroundImage.loadLayoutTheme(layout.metadata.theme)

        // The overlay is derived from the layout's color scheme against the view context's theme;
        // only when it differs from currentTheme is the theme set and the loading and alert
        // children re-inflated, and the content child is left as is.
        if (currentTheme != layout.metadata.theme.colorScheme.toThemeOverlay(holder.view.context.theme)) {
            currentTheme = layout.metadata.theme.colorScheme.toThemeOverlay(holder.view.context.theme)

            val currentTheme = currentTheme
            holder.view.context.setTheme(currentTheme)

            // Inflated from the view context after setTheme, so the new progress bar picks up the
            // overlay; removing and adding at the same index keeps the content, loading, alert
            // order.
            val progressBar = LayoutInflater.from(holder.view.context).inflate(R.layout.layout_entity_progressbar, holder.viewAnimator, false) as ProgressBar
            holder.viewAnimator.run {
                if (getChildAt(VIEWFLIPPER_STATE_LOADING) != null) {
                    removeViewAt(VIEWFLIPPER_STATE_LOADING)
                }
                addView(progressBar, VIEWFLIPPER_STATE_LOADING)
            }
            // The holder field is replaced so that later code refers to the new child.
            holder.progressBar = progressBar

            val alertView = LayoutInflater.from(holder.view.context).inflate(R.layout.layout_entity_alertview, holder.viewAnimator, false) as AlertView
            holder.viewAnimator.run {
                if (getChildAt(VIEWFLIPPER_STATE_ALERT) != null) {
                    removeViewAt(VIEWFLIPPER_STATE_ALERT)
                }
                addView(alertView, VIEWFLIPPER_STATE_ALERT)
            }
            // showAlertView reads holder.alertView, so it fills the re-inflated alert view from
            // now on.
            holder.alertView = alertView
        }
    }

    private fun setDisplayedChild(holder: ViewHolder, displayedChild: Int) {
        // Writes only on change, so repeated emissions for the same screen leave the animator
        // untouched.
        if (holder.viewAnimator.displayedChild != displayedChild) {
            holder.viewAnimator.displayedChild = displayedChild
        }
    }

    /**
     * Every field of the alert view is overwritten from the model, so nothing from a previous
     * alert remains; the animator then switches to the alert child.
     */
    private fun showAlertView(holder: ViewHolder, alertModel: AlertModel) {
        val alertView = holder.alertView

        alertView.title = alertModel.title
        alertView.subtitle = alertModel.subtitle
        alertView.message = alertModel.message
        alertView.setIconResId(alertModel.iconResId)

        // Primary action
        val primaryAction = alertModel.primaryAction
        // A resource id of 0 means no icon, and the button gets a null drawable.
        val primaryIcon = if (alertModel.primaryIconResId != 0) {
            ContextCompat.getDrawable(requireContext(), alertModel.primaryIconResId)
        } else {
            null
        }
        val primaryActionContentDescription = alertModel.primaryActionContentDescription

        alertView.primaryActionButton.run {
            setIcon(primaryIcon)
            setTextAndGoneIfNullOrEmpty(primaryAction)
            contentDescription = primaryActionContentDescription
        }
        alertView.setPrimaryActionClickListener(alertModel.primaryActionListener)

        // Secondary action
        val secondaryAction = alertModel.secondaryAction
        // Same rule as the primary button: a resource id of 0 gives no drawable.
        val secondaryIcon = if (alertModel.secondaryIconResId != 0) {
            ContextCompat.getDrawable(requireContext(), alertModel.secondaryIconResId)
        } else {
            null
        }
        val secondaryActionContentDescription = alertModel.secondaryActionContentDescription
        alertView.secondaryActionButton.run {
            setIcon(secondaryIcon)
            setTextAndGoneIfNullOrEmpty(secondaryAction)
            contentDescription = secondaryActionContentDescription
        }
        alertView.setSecondaryActionClickListener(alertModel.secondaryActionListener)

        // Displays alert
        setDisplayedChild(holder, VIEWFLIPPER_STATE_ALERT)
    }

    /**
     * Does nothing when no refresh is showing, so the enabled state is not touched.
     */
    private fun SwipeRefreshLayout.stopRefreshing() {
        if (isRefreshing) {
            // Disable while stopping, then restore the previous enabled state
            val enabled = isEnabled
            isEnabled = false
            isRefreshing = false
            isEnabled = enabled
        }
    }

    private fun requestNavigationVisibility(visible: Boolean) {
        // When the host provides no NavigationVisibilityHandler, the request is ignored.
        getCallback<NavigationVisibilityHandler>()?.requestNavigationVisibility(visible)
    }

    /**
     * Returns false when there is no view or the list does not start scrolling; the app bar is
     * expanded only when scrolling starts.
     */
    override fun scrollToTop(): Boolean {
        val holder = viewHolder
        return holder?.let {
            val scrolling = it.recyclerView.smoothScrollToTop()
            if (scrolling) {
                it.appBarLayout.setExpanded(true, true, true)
            }
            scrolling
        } ?: false
    }

    /**
     * Supplies zero or one row with the logo layout; bindState turns it on in CLEAN mode and off
     * in NORMAL mode.
     */
    class HeaderLogoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Notifies only on an actual change, so repeated NORMAL or CLEAN states do not redraw the
         * list.
         */
        var visible: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
            if (oldValue != newValue) {
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return if (visible) 1 else 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object :
                RecyclerView.ViewHolder(parent.inflate(R.layout.view_layout_logo)) {}
        }

        /**
         * The logo row is a static inflated layout with nothing to bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // NOP
        }
    }

    /**
     * Holds the views of one inflation; a new holder is made for each onCreateView.
     */
    class ViewHolder(val view: View) {
        val appBarLayout: AppBarLayout = view.findViewById(R.id.appbar_entity)
        val toolbar: TornadoToolbar = view.findViewById(R.id.toolbar_entity)
        val swipeRefreshLayout: SwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerview_blocks)
        val backgroundImage: ImageView = view.findViewById(R.id.background_image)
        /**
         * The mediator wraps this recycler view; bindState sets and clears the list adapter
         * through it.
         */
        val adapterMediator: AdapterMediator = AdapterMediator(recyclerView)
        val viewAnimator: ViewAnimator = view.findViewById(R.id.entity_switcher)
        /**
         * A var because bindLayout swaps in a re-inflated alert view when the theme changes.
         */
        var alertView: AlertView = view.findViewById(R.id.empty_entity)
        var progressBar: ProgressBar = view.findViewById(R.id.progress_entity)
        val headerLogoAdapter = HeaderLogoAdapter()
        /**
         * Null until the first Content build, and set back to null on Loading; null forces a full
         * rebuild.
         */
        var adapters: List<RecyclerView.Adapter<*>>? = null
    }

    companion object {
        private const val STATE_KEY_CURRENT_THEME = "CURRENT_THEME_STATE_KEY"

        /**
         * These indices assume the animator's children are in this order; bindLayout preserves it
         * when it replaces children.
         */
        private const val VIEWFLIPPER_STATE_CONTENT = 0
        private const val VIEWFLIPPER_STATE_LOADING = 1
        private const val VIEWFLIPPER_STATE_ALERT = 2

        private const val BUNDLE_ARG_SECTION_CODE = "SECTION_CODE"
        private const val BUNDLE_ARG_ENTITY_TYPE = "ENTITY_TYPE"
        private const val BUNDLE_ARG_ENTITY_ID = "ENTITY_ID"
        /**
         * Only checked with containsKey; newInstance never sets it, so fragments built there
         * always take the entity type and id path.
         */
        private const val BUNDLE_ARG_LAYOUT = "LAYOUT_ARG"
        private const val BUNDLE_ARG_SHOW_BACK_BUTTON = "SHOW_BACK_BUTTON"
        private const val BUNDLE_ARG_SHOW_TOOLBAR = "SHOW_TOOLBAR"
        private const val BUNDLE_ARG_PREFER_TOOLBAR_TITLE = "PREFER_TOOLBAR_TITLE"
        private const val BUNDLE_ARG_ALLOW_PULL_TO_REFRESH = "ALLOW_PULL_TO_REFRESH"
        private const val BUNDLE_ARG_AUTO_REFRESH = "AUTO_REFRESH"

        /**
         * Only the section code, entity type, entity id and back-button flag are required; the
         * other flags default to the same values the fields start with.
         */
        fun newInstance(
            sectionCode: String,
            entityType: String,
            entityId: String,
            showBackButton: Boolean,
            showToolbar: Boolean = true,
            preferToolbarTitle: Boolean = false,
            allowPullToRefresh: Boolean = true,
            autoRefresh: Boolean = false
        ): EntityLayoutFragment {
            val fragment = EntityLayoutFragment()
            fragment.arguments = Bundle().apply {
                putString(BUNDLE_ARG_SECTION_CODE, sectionCode)
                putString(BUNDLE_ARG_ENTITY_TYPE, entityType)
                putString(BUNDLE_ARG_ENTITY_ID, entityId)
                putBoolean(BUNDLE_ARG_SHOW_BACK_BUTTON, showBackButton)
                putBoolean(BUNDLE_ARG_SHOW_TOOLBAR, showToolbar)
                putBoolean(BUNDLE_ARG_PREFER_TOOLBAR_TITLE, preferToolbarTitle)
                putBoolean(BUNDLE_ARG_ALLOW_PULL_TO_REFRESH, allowPullToRefresh)
                putBoolean(BUNDLE_ARG_AUTO_REFRESH, autoRefresh)
            }
            return fragment
        }
    }
}
