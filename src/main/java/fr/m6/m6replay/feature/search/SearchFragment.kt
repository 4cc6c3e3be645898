/*
 * Runs a search screen whose ViewAnimator switches between an embedded default layout (child 0), a
 * results list (child 1) and an error message (child 2). Each change of the search bar's query
 * goes to the view model. The view model's searchResultState then drives itemsObserver, which
 * either clears everything for a new load or fills four SectionBinders. Each SectionBinder pairs a
 * header with a collapsible template adapter, and all four are joined into one RecyclerView. The
 * filter tabs set each section's display mode. The views and binders live in a ViewHolder that
 * exists only between onCreateView and onDestroyView, so every callback reaches them through a
 * nullable field.
 */
package fr.m6.m6replay.feature.search

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import com.obnomex.component.layout.model.Item
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.component.navigation.presentation.NavigationRequestHandler
import com.obnomex.tornado.molecule.SearchBar
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import fr.m6.m6replay.feature.search.model.SearchFilter
import fr.m6.m6replay.feature.search.viewmodel.SearchViewModel
import fr.m6.m6replay.fragment.BaseFragment
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import ui.template.TemplateLocator as TemplateFactoryFactory
import app.block.recycler.TemplateAdapter
import app.ui.HorizontalVerticalSpaceDecoration
import app.ui.ToolbarUtils
import app.view.hideKeyboard
import fragment.args.findParentOfType
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import fr.m6.m6replay.widget.ItemDiffCallback
import event.EventObserver
import app.layout3.EmbeddedEntityLayoutFragment
import androidx.fragment.app.Fragment
import app.search.UiState
import java.util.EnumSet
import app.layout3.RefreshCapability
import app.layout3.RefreshEnabledListener
import app.search.ui.SearchFilterHelper
import searchresults.SearchFilterListener
import searchresults.SearchHeaderBinder
import searchresults.SearchTemplatesInfoProvider
import app.search.ui.SearchPrimaryActionClickListener
import app.search.ui.SearchSecondaryActionClickListener
import app.search.ui.SearchActionLinkClickListener
import templateinfo.TemplateInfo
import app.block.adapter.RecyclerGridBinder
import adapter.CollapsibleAdapter
import app.block.adapter.ConcatAdapter
import app.block.adapter.HeaderFooterAdapter
import scroll.isRecyclerViewAtTop
import attribution.util.getCurrentThemeResId
import fr.m6.tornado.template.binder.TemplateBinder
import hu.welnovik.android.rtlmost.R

/**
 * Both refresh interfaces depend on which animator child is showing: canRefresh asks the embedded
 * layout or the list position, and setRefreshEnabled collapses the app bar and passes the flag to
 * a parent.
 */
class SearchFragment : BaseFragment(), RefreshCapability,
    RefreshEnabledListener {
    /**
     * First read in onCreate, after Toothpick.inject has opened the fragment scope that the
     * factory producer uses.
     */
    private val viewModel: SearchViewModel by viewModels(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    /**
     * These delegates are filled by Toothpick.inject in onCreate, so they must not be read before
     * that runs.
     */
    private val templateFactoryFactory: TemplateFactoryFactory by inject()
    private val templateBinder: TemplateBinder<Item> by inject()
    private val templatesInfoProvider: SearchTemplatesInfoProvider by inject()

    /**
     * The !! throws if the argument is absent, and newInstance always writes it; NONE suffices
     * because only lifecycle callbacks on the main thread read it.
     */
    private val sectionCode: String by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString("SECTION_CODE")!!
    }

    private val showBackButton: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean("SHOW_BACK_BUTTON_ARG", false)
    }

    private val showToolbar: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean("SHOW_TOOLBAR_ARG", false)
    }
    /**
     * Non-null only from the end of onCreateView until onDestroyView, so observers and callbacks
     * that fire outside that window do nothing.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * The spinner appears only while the results child (1) is on screen. When loading stops it
     * hides, and the error text is made visible again if the error child (2) is shown; loading
     * while child 0 shows changes nothing.
     */
    private val headerObserver = Observer<Boolean> { loading ->
        viewHolder?.let {
            if (loading && it.viewAnimator.displayedChild == 1) {
                it.loadingView.visibility = View.VISIBLE
            } else if (!loading) {
                it.loadingView.visibility = View.GONE
                if (it.viewAnimator.displayedChild == 2) {
                    it.errorMessageView.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * Loading marks the start of a new query: focus returns to the search bar, the default child
     * comes back and every section and filter is cleared. Any other state resets the layout first,
     * so leftover tabs or an old error never remain over new results.
     */
    private val itemsObserver = Observer<UiState> { uiState ->
        if (uiState == UiState.Loading) {
            viewHolder?.let {
                it.searchBar.requestFocus()
                resetContentState()
                resetFilters()
            }
        } else {
            resetContentState()
            showResults(uiState)
        }
    }
    private val navigationEvent = EventObserver(::handleNavigationRequest)
    /**
     * Kept so canRefresh can ask the embedded layout whether it can refresh; released in
     * onDestroy.
     */
    private var entityLayoutFragment: Fragment? = null

    /**
     * Every view is looked up once here. The four binders are lateinit because they are assigned
     * later in onCreateView, and the fragment's viewHolder field is set only after all four exist,
     * so callbacks reading through that field see them assigned.
     */
    class ViewHolder(view: View, val searchFilterHelper: SearchFilterHelper) {
        // Retrieve views
        val appBarLayout: AppBarLayout = view.findViewById(R.id.app_bar)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar_search)
        val searchBar: SearchBar = view.findViewById(R.id.search_bar)
        val tabLayout: TabLayout = view.findViewById(R.id.filter_tabs)
        val loadingView: View = view.findViewById(R.id.loading)
        val errorMessageView: TextView = view.findViewById(R.id.textView_search_resultErrorMessage)
        val viewAnimator: ViewAnimator = view.findViewById(R.id.viewAnimator_search)

        // Initialize results recycler view
        val resultsRecyclerView: RecyclerView = view.findViewById(R.id.results_recyclerview)
        /**
         * The results adapter is handed to this helper at the end of onCreateView rather than set
         * on the RecyclerView directly.
         */
        val resultsScrollHelper = RecyclerGridBinder(resultsRecyclerView)

        lateinit var programsBinder: SectionBinder
        lateinit var longClipsBinder: SectionBinder
        lateinit var shortClipsBinder: SectionBinder
        lateinit var playlistsBinder: SectionBinder
    }

    /**
     * Injection must come first so the injected delegates and the view model factory can resolve.
     * Navigation requests are observed with the fragment's own lifecycle, not the view's, so they
     * are still delivered while no view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, openFragmentScope(this))

        viewModel.apply {
            init(this@SearchFragment.sectionCode)
        }
        viewModel.navigationRequests.observe(this, navigationEvent)

        // Initialize child fragments
        val fragment = EmbeddedEntityLayoutFragment.newInstance(
            sectionCode = sectionCode,
            entityType = "frontspace",
            entityId = "search",
            themeResId = 0
        )
        // The default layout is placed into its container inside the search layout and made the
        // primary navigation fragment, so the child manager routes back-stack handling to it.
        childFragmentManager.apply {
            commit {
                replace(R.id.fragmentContainer_search_defaultResults, fragment)
                setPrimaryNavigationFragment(fragment)
            }
        }
        entityLayoutFragment = fragment
    }

    /**
     * Inflates with a wrapper for the current theme id, then wires the filter helper, search bar,
     * toolbar, tabs and list. Sections are built before the concatenated adapter that reads them,
     * and the holder is published last.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        val theme = requireContext().theme
        val themeResId = getCurrentThemeResId(theme)
        val themedInflater = LayoutInflater.from(ContextThemeWrapper(context, themeResId))

        val view = themedInflater.inflate(R.layout.fragment_search, container, false)

        // Selecting a tab changes each section's display mode, and the list jumps to the top only
        // when the helper asks for a notification.
        val helper = SearchFilterHelper(this, object : SearchFilterHelper.FilterListener {
          override fun onFilterSelected(filter: SearchFilter, shouldNotify: Boolean) {
            val selectedFilter = filter
            val shouldScrollToBeginning = shouldNotify
            viewHolder?.let {
                it.programsBinder.onFilterChanged(selectedFilter)
                it.longClipsBinder.onFilterChanged(selectedFilter)
                it.shortClipsBinder.onFilterChanged(selectedFilter)
                it.playlistsBinder.onFilterChanged(selectedFilter)
                if (shouldScrollToBeginning) {
                    it.resultsRecyclerView.scrollToPosition(0)
                }
            }
          }
        })

        val viewHolder = ViewHolder(view, helper)

        // Initialize search bar
        viewHolder.apply {
            searchBar.callbacks = (
                object : SearchBar.Callbacks {
                    // Launches the platform speech recognizer with a free-form model, English and
                    // the search title as prompt. Request code 100 is matched in onActivityResult,
                    // and a missing recognizer makes the tap do nothing instead of crashing.
                    override fun onVoiceSearch() {
                        viewModel.searchTaggingPlan.reportSearchVoiceSearchClick()

                        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                            .putExtra(
                                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                            )
                            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en")
                            .putExtra(
                                RecognizerIntent.EXTRA_PROMPT, getString(
                                    R.string.search_query_title
                                )
                            )

                        try {
                            startActivityForResult(intent, 100)
                        } catch (e: ActivityNotFoundException) {
                            // No speech recognizer available
                        }
                    }

                    override fun onSearch() {
                        view.hideKeyboard()
                    }

                    // An emptied query puts the tabs back on ALL before the text reaches the view
                    // model; every change, including the empty one, is forwarded.
                    override fun onQueryChanged(query: CharSequence) {
                        if (query.isEmpty()) {
                            helper.selectTab(SearchFilter.ALL)
                        }
                        viewModel.updateQuery(query.toString())
                    }
                }
            )

            // Check if voice recognizer exists
            searchBar.voiceSearchEnabled = (
                Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH
                ).resolveActivity(requireContext().packageManager) != null
            )

            // Init toolbar
            ToolbarUtils.setupToolbarWithActivity(
                toolbar,
                requireActivity(),
                getString(R.string.search_query_title),
                null,
                showBackButton,
                showToolbar
            )

            // Init tablayout
            helper.attachTabLayout(tabLayout)
        }

        val resultsRecyclerView = viewHolder.resultsRecyclerView
        // Half of search_margin is used both as list padding and as the decoration's spacing; for
        // example, a 16 px margin gives 8 px on every padded edge and 8 px to the decoration, and
        // with integer division 15 px gives 7.
        val itemDecoration = resources.getDimensionPixelSize(R.dimen.search_margin) / 2
        // The keyboard is hidden as soon as the user starts dragging the results.
        val onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Remove keyboard
                    view.hideKeyboard()
                }
            }
        }

        // With clipToPadding off, items scroll into the padding instead of being cut at it, and
        // the outside-overlay scrollbar draws inside that padding.
        resultsRecyclerView.apply {
            setPaddingRelative(itemDecoration, itemDecoration, itemDecoration, itemDecoration)
            clipToPadding = false
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            setHasFixedSize(true)
            addItemDecoration(HorizontalVerticalSpaceDecoration(itemDecoration))
            addOnScrollListener(onScrollListener)
        }

        // One binder per section, each with its own template info and the filter its header stands
        // for.
        viewHolder.apply {
            programsBinder = createSectionBinder(this, templatesInfoProvider.programs, SearchFilter.PROGRAMS)
            longClipsBinder =
                createSectionBinder(this, templatesInfoProvider.longClips, SearchFilter.LONG_CLIPS)
            shortClipsBinder =
                createSectionBinder(this, templatesInfoProvider.shortClips, SearchFilter.SHORT_CLIPS)
            playlistsBinder =
                createSectionBinder(this, templatesInfoProvider.playlists, SearchFilter.PLAYLISTS)
        }

        // Sections are fixed in this order: programs, long clips, short clips, playlists. Each
        // contributes its header followed by its collapsible item list.
        val adapter = ConcatAdapter(
                HeaderFooterAdapter(viewHolder.programsBinder.headerBinder, viewHolder.programsBinder.collapsibleAdapter),
                HeaderFooterAdapter(viewHolder.longClipsBinder.headerBinder, viewHolder.longClipsBinder.collapsibleAdapter),
                HeaderFooterAdapter(viewHolder.shortClipsBinder.headerBinder, viewHolder.shortClipsBinder.collapsibleAdapter),
                HeaderFooterAdapter(viewHolder.playlistsBinder.headerBinder, viewHolder.playlistsBinder.collapsibleAdapter)
        )
        viewHolder.resultsScrollHelper.setAdapter(adapter)
        this.viewHolder = viewHolder
        return view
    }

    /**
     * Builds one section: a template looked up by id, an items adapter whose clicks go to the view
     * model, a collapsible wrapper and a header. The !! throws if no template has that id.
     */
    fun createSectionBinder(viewHolder: ViewHolder, templatesInfo: TemplateInfo, filter: SearchFilter): SectionBinder {
        val factory = templateFactoryFactory.createTemplateByName(requireContext(), templatesInfo.templateId)!!
        // Re-evaluated on each call from the list's current width, never below 1.
        val spanCountProvider = { factory.getSpanSize(viewHolder.resultsRecyclerView.width).coerceAtLeast(1) }
        // Evaluated once here, from the width the list has at this moment, and multiplied by the
        // section's spanCount; a span size of 2 with spanCount 3 gives 6 for the collapsible
        // adapter.
        val itemSpanCount = spanCountProvider() * templatesInfo.spanCount
        // Diffs are computed and dispatched on the same executor
        val listConfig = AsyncDifferConfig.Builder(ItemDiffCallback<Item>())
            .setBackgroundThreadExecutor(SearchResultListAdapter.IMMEDIATE_EXECUTOR)
            .setMainThreadExecutor(SearchResultListAdapter.IMMEDIATE_EXECUTOR)
            .build()
        val itemsAdapter = TemplateAdapter<PagedBlock, Item>(
            templateBinder = templateBinder,
            asyncDifferConfig = listConfig,
            templateFactory = factory,
            spanCountProvider = spanCountProvider,
            onBind = SearchPrimaryActionClickListener(viewModel),
            onBindAt = SearchSecondaryActionClickListener(viewModel),
            onAttachAt = SearchActionLinkClickListener(viewModel),
            onAttach = null,
            onDetach = null,
            shouldBind = null,
            onRecycle = null
        )
        // The display mode chosen in onFilterChanged is applied to this wrapper.
        val collapsibleAdapter = CollapsibleAdapter(itemsAdapter, itemSpanCount)
        val headerBinder = SearchHeaderBinder(
            filter = filter,
            SearchFilterListener(this)
        )
        return SectionBinder(headerBinder, itemsAdapter, collapsibleAdapter)
    }

    /**
     * Drops the child reference that canRefresh uses.
     */
    override fun onDestroy() {
        super.onDestroy()
        entityLayoutFragment = null
    }

    /**
     * Detaches the adapter from the list, and removes the "SearchFilterHelper" provider so the
     * next onCreateView can register under that key again, since SavedStateRegistry rejects a
     * duplicate key.
     */
    override fun onDestroyView() {
        viewHolder?.let {
            it.resultsRecyclerView.adapter = null
            savedStateRegistry.unregisterSavedStateProvider("SearchFilterHelper")
        }
        viewHolder = null
        requireActivity().window.decorView.hideKeyboard()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is not consulted; only request 100 with an intent carrying a results
        // list changes the query.
        if (requestCode == 100 && data != null) {
            data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.let {
                // The first recognition candidate becomes the query text. It is ignored if the view
                // has already been destroyed.
                viewHolder?.searchBar?.queryText = it.first()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Tagging is reported on every view creation, but focus is forced only on the first one, so a
     * restored screen keeps its own focus.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            taggingPlan.onSearchOpened()
            searchTaggingPlan.reportSearchPageOpen()
        }
        // Request focus on the search bar
        if (savedInstanceState == null) {
            viewHolder?.searchBar?.requestFocus()
        }

        // Both observers use the view lifecycle, so they stop at onDestroyView along with the
        // ViewHolder.
        viewModel.loading.observe(viewLifecycleOwner, headerObserver)
        viewModel.searchResultState.observe(viewLifecycleOwner, itemsObserver)
    }

    /**
     * Passed to the nearest parent implementing the handler; if there is none, the request is
     * dropped.
     */
    private fun handleNavigationRequest(request: NavigationRequest) {
        findParentOfType(NavigationRequestHandler::class.java)?.handleNavigationRequest(request)
    }

    /**
     * Child 0 takes the embedded layout's answer, and false if it doesn't implement
     * RefreshCapability. Child 1 answers whether the list is at the top and, when it is, expands
     * the app bar. Any other child gives false, and so does a missing view.
     */
    override fun canRefresh(): Boolean {
        return viewHolder?.let { holder ->
            when (holder.viewAnimator.displayedChild) {
                0 -> (entityLayoutFragment as? RefreshCapability)?.canRefresh()
                1 -> holder.resultsRecyclerView.isRecyclerViewAtTop.also { isTop ->
                    if (isTop) {
                        holder.appBarLayout.setExpanded(true, true)
                    }
                }
                else -> false
            }
        } ?: false
    }

    /**
     * A height of 0 hides the app bar completely while refresh is disabled; the flag is then
     * passed up to any parent listener.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        viewHolder?.appBarLayout?.updateLayoutParams {
            height = if (enabled) WRAP_CONTENT else 0
        }

        findParentOfType(RefreshEnabledListener::class.java)
            ?.setRefreshEnabled(enabled)
    }

    /**
     * Puts the screen back on the default child with tabs and error hidden; the check skips
     * reassigning a child that is already showing.
     */
    fun resetContentState() {
        viewHolder?.run {
            tabLayout.visibility = View.GONE
            errorMessageView.visibility = View.GONE
            if (viewAnimator.displayedChild != 0) {
                viewAnimator.displayedChild = 0
            }
        }
    }

    /**
     * The tabs are hidden because an error replaces every section.
     */
    fun showErrorMessage(@StringRes errorMessageRes: Int) {
        viewHolder?.run {
            errorMessageView.setText(errorMessageRes)
            errorMessageView.visibility = View.VISIBLE
            tabLayout.visibility = View.GONE
        }
    }

    /** Shows the results of a search in their sections, with a tab for each section that has some; else its message. */
    fun showResults(state: UiState) {
        viewHolder?.run {
            if (state is UiState.Success) {
                programsBinder.bind(state.programs)
                longClipsBinder.bind(state.longClips)
                shortClipsBinder.bind(state.shortClips)
                playlistsBinder.bind(state.playlists)
                // Tabs start with ALL, and a section's filter is added only if its block has at
                // least one item, with null content counting as empty. For example, 3 programs and
                // nothing else gives {ALL, PROGRAMS}.
                val filters = EnumSet.of(SearchFilter.ALL)
                listOf(SearchFilter.PROGRAMS to state.programs, SearchFilter.LONG_CLIPS to state.longClips,
                    SearchFilter.SHORT_CLIPS to state.shortClips, SearchFilter.PLAYLISTS to state.playlists)
                    .filter { it.second.block.content?.items.orEmpty().isNotEmpty() }.forEach { filters.add(it.first) }
                searchFilterHelper.updateFilters(filters)
                tabLayout.visibility = View.VISIBLE
                viewAnimator.displayedChild = 1
            } else {
                // Any non-success state reaching here shows the error child; Empty gets the
                // empty-results text and anything else the generic error.
                viewAnimator.displayedChild = 2
                showErrorMessage(if (state == UiState.Empty) R.string.search_resultEmpty_message else R.string.search_error)
            }
        }
    }

    /**
     * Does nothing while there is no view.
     */
    fun selectFilter(filter: SearchFilter) {
        viewHolder?.searchFilterHelper?.selectTab(filter)
    }

    /**
     * Empties every section and the helper's filter set, for the start of a new query.
     */
    fun resetFilters() {
        viewHolder?.run {
            programsBinder.clear()
            longClipsBinder.clear()
            shortClipsBinder.clear()
            playlistsBinder.clear()
            searchFilterHelper.clearFilters()
        }
    }

    /**
     * Holds one result section's header, items adapter and collapsible wrapper, and fills or
     * clears them together.
     */
    class SectionBinder(
        val headerBinder: SearchHeaderBinder,
        val itemsAdapter: TemplateAdapter<PagedBlock, Item>,
        val collapsibleAdapter: CollapsibleAdapter<*>
    ) {
        /**
         * Submitting null empties the list, and the header title is cleared with it.
         */
        fun clear() {
            headerBinder.title = null
            itemsAdapter.block = null
            itemsAdapter.submitList(null)
        }

        /**
         * The header shows the block's long title, or no title if the block has none.
         */
        fun bind(pagedBlock: PagedBlock) {
            headerBinder.title = pagedBlock.block.title?.long
            itemsAdapter.block = pagedBlock
            itemsAdapter.submitList(pagedBlock.pagedItems)
        }

        /**
         * ALL maps to 2, this section's own filter to 3 and another section's filter to 1;
         * selecting SHORT_CLIPS gives 3 to short clips and 1 to the other three.
         */
        fun onFilterChanged(filter: SearchFilter) {
            when (filter) {
                SearchFilter.ALL -> 2
                headerBinder.filter -> 3
                else -> 1
            }.also(collapsibleAdapter::setDisplayMode)
        }
    }

    companion object {
        /** A search screen for [sectionCode], read back in the argument getters above. */
        fun newInstance(sectionCode: String, showBackButton: Boolean, showToolbar: Boolean): SearchFragment =
            SearchFragment().apply {
                // The values go into the arguments bundle, which the framework restores when the
                // fragment is recreated.
                arguments = Bundle().apply {
                    putString("SECTION_CODE", sectionCode)
                    putBoolean("SHOW_BACK_BUTTON_ARG", showBackButton)
                    putBoolean("SHOW_TOOLBAR_ARG", showToolbar)
                }
            }
    }
}
