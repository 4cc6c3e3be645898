/*
 * Drives a search screen made of two RecyclerViews that swap visibility: a default list (a message
 * row, recent searches, recommendations, most-viewed programs and top videos) and a results list
 * of four sections (programs, long clips, short clips, playlists). Typed or spoken queries go to
 * legacySearchViewModel, whose loading stream decides which list shows and whose searchResults
 * stream fills the sections. Filter tabs and section headers both go through SearchFilterHelper,
 * whose listener changes each section's display mode. Views and adapters live in `binding`, which
 * exists only between onCreateView and onDestroyView, so every observer and callback checks it for
 * null.
 */
package fr.m6.m6replay.feature.search

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.block.adapter.ConcatAdapter
import app.block.adapter.HeaderFooterAdapter
import app.block.adapter.SectionedWrapperAdapter
import app.block.adapter.SpanProvider
import app.block.template.BlockTemplates
import app.cards.CardHolder
import app.cards.PosterHolder
import app.view.hideKeyboard
import app.mapping2.RecentSearchViewModel
import app.search.ui.MediaAdapter
import app.search.ui.MediaAdapterWithListener
import app.search.ui.MediaClickListener
import app.search.ui.MediaSelectionAdapter
import app.search.ui.ProgramAdapter
import app.search.ui.ProgramAdapter2
import app.search.ui.ProgramClickListener
import app.search.ui.RecentSearchAdapter
import app.search.ui.SearchFilterHelper
import app.search.ui.SearchHeaderItem
import app.search.ui.SearchHeaderItem2
import app.search.ui.SearchMessageAdapter
import app.ui.HorizontalVerticalSpaceDecoration
import com.obnomex.tornado.molecule.SearchBar
import com.obnomex.utils.toothpick.activityScopedViewModels
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedViewModels
import com.google.android.material.tabs.TabLayout
import fr.m6.m6replay.deeplink.DeepLinkCreatorV4
import fr.m6.m6replay.deeplink.DeepLinkHandler
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.binder.TemplateServiceIconTypeConfig
import fr.m6.m6replay.feature.layout.binder.iconProviderFor
import fr.m6.m6replay.feature.search.model.DefaultSearchResults
import fr.m6.m6replay.feature.search.model.RecentSearch
import fr.m6.m6replay.feature.search.model.SearchFilter
import fr.m6.m6replay.feature.search.model.SearchResults
import fr.m6.m6replay.feature.search.viewmodel.DefaultSearchViewModel
import fr.m6.m6replay.feature.search.viewmodel.LegacySearchViewModel
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.media.MediaRouterViewModel
import fr.m6.m6replay.model.Theme
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.util.Origin
import fr.m6.m6replay.widget.ItemDiffCallback
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider
import hu.welnovik.android.rtlmost.R

/**
 * The fragment implements the listener interface of every adapter and header it builds and passes
 * itself as that listener, so all item clicks arrive at the override methods below.
 */
class LegacySearchFragment : BaseFragment(), RecentSearchAdapter.RecentSearchListener, ProgramAdapter.OnProgramSelectedListener, MediaAdapterWithListener.OnMediaSelectedListener, MediaSelectionAdapter.MediaSelectionListener, ProgramClickListener, MediaClickListener, SearchHeaderItem2.HeaderListener {
    /**
     * Bundles everything one result category needs: the header that shows its count and filter,
     * the list adapter that holds the items, and the wrapper adapter that is actually placed in
     * the results list.
     */
    class SearchSection<T>(
        val res: Resources,
        val titleResId: Int,
        val headerBinder: SearchHeaderItem2,
        val itemsAdapter: ListAdapter<T, *>,
        val collapsibleAdapter: SectionedWrapperAdapter<*>
    ) {

        /**
         * Resets the section to an empty state by dropping the header title and submitting a null
         * list to the differ.
         */
        fun clear() {
            headerBinder.title = null
            itemsAdapter.submitList(null)
        }

        /**
         * Maps the selected filter to a wrapper display mode: ALL gives 2, the filter this
         * section's header was built with gives 3, and any other filter gives 1. For example, with
         * PLAYLISTS selected, the playlists section gets 3 and the other three sections get 1.
         */
        fun updateFilter(filter: SearchFilter) {
            collapsibleAdapter.setDisplayMode(
                when (filter) {
                    SearchFilter.ALL -> 2
                    headerBinder.filter -> 3
                    else -> 1
                })
        }

        /**
         * The item count is passed both as the plural quantity and as the format argument, so 4
         * programs pick the plural form for 4 and fill it with "4"; an empty list gives the form
         * for 0.
         */
        fun setItems(items: List<T>) {
            headerBinder.title = res.getQuantityString(titleResId, items.size, items.size)
            itemsAdapter.submitList(items)
        }
    }

    /**
     * Looks up the screen's views once from the inflated layout. The lateinit adapters and
     * sections are assigned in onCreateView before this holder is stored in `binding`; reading one
     * earlier would throw UninitializedPropertyAccessException.
     */
    class SearchViews(view: View) {
        val appBar: View = view.findViewById(R.id.app_bar)
        val searchBar: SearchBar = view.findViewById(R.id.search_bar)
        val filterTabs: TabLayout = view.findViewById(R.id.filter_tabs)
        val loading: View = view.findViewById(R.id.loading)
        val defaultResultsRecyclerView: RecyclerView = view.findViewById(R.id.default_results_recyclerview)
        val resultsRecyclerView: RecyclerView = view.findViewById(R.id.results_recyclerview)

        lateinit var messageAdapter: SearchMessageAdapter
        lateinit var recentSearchAdapter: RecentSearchAdapter
        lateinit var recommendationsAdapter: MediaAdapterWithListener
        lateinit var mostViewedProgramsAdapter: ProgramAdapter
        lateinit var topVideosAdapter: MediaSelectionAdapter
        lateinit var programsBinder: SearchSection<Program>
        lateinit var longClipsBinder: SearchSection<Media>
        lateinit var shortClipsBinder: SearchSection<Media>
        lateinit var playlistsBinder: SearchSection<Media>
    }

    /**
     * These delegates are filled when Toothpick.inject runs in onCreate, so they must not be read
     * before then.
     */
    private val templateServiceIconTypeConfig by EagerDelegateProvider(TemplateServiceIconTypeConfig::class.java)
    private val deepLinkCreator by EagerDelegateProvider(DeepLinkCreatorV4::class.java)
    private val iconsHelper by EagerDelegateProvider(IconsHelper::class.java)

    /**
     * Fragment-scoped view models come from the scope opened in onCreate. The media router is
     * activity-scoped, so playback requests reach a view model shared with the host activity.
     */
    private val defaultSearchViewModel by scopedViewModels<DefaultSearchViewModel>()

    private val legacySearchViewModel by scopedViewModels<LegacySearchViewModel>()

    private val searchViewModel by viewModels<RecentSearchViewModel>()

    private val mediaRouterViewModel by activityScopedViewModels<MediaRouterViewModel>()

    /**
     * Non-null only while the fragment has a view; callbacks that arrive outside that window do
     * nothing.
     */
    private var binding: SearchViews? = null

    private lateinit var searchFilterHelper: SearchFilterHelper

    /**
     * While loading, setMessage(null) shows the default list and removes any message row. A null
     * result shows the error text and an empty result shows the no-results text, both in the
     * default list. Otherwise the results list replaces the default list; the default list is made
     * INVISIBLE rather than GONE.
     */
    private val resultsObserver = Observer<Pair<Boolean, SearchResults?>> { (loading, searchResults) ->
        binding?.let {
            it.loading.visibility = if (loading) View.VISIBLE else View.GONE
            when {
                loading -> setMessage(null)
                searchResults == null -> setMessage(getText(R.string.search_error))
                searchResults.noResults -> setMessage(getText(R.string.history_search_no_results))
                else -> {
                    it.defaultResultsRecyclerView.visibility = View.INVISIBLE
                    it.resultsRecyclerView.visibility = View.VISIBLE
                    it.messageAdapter.messageText = null
                }
            }
        }
    }

    /**
     * Errors and null lists leave the recent searches as they are. A new list is assigned only
     * when it differs by List equality from the one the adapter already holds.
     */
    private val stateObserver = Observer<Pair<List<RecentSearch>?, Throwable?>> { (state, exception) ->
        when {
            exception != null || state == null -> {
                // Error being ignored
            }
            else -> {
                binding?.recentSearchAdapter?.run {
                    if (recentSearches != state) {
                        recentSearches = state
                    }
                }
            }
        }
    }

    /**
     * Fills the three default-list sections from a single DefaultSearchResults; on error or null,
     * the previous contents stay in place.
     */
    private val messageObserver = Observer<Pair<DefaultSearchResults?, Throwable?>> { (results, exception) ->
        when {
            exception != null || results == null -> {
                //Error being ignored
            }
            else -> {
                binding?.let {
                    it.recommendationsAdapter.submitList(results.recommendedMedias)
                    it.mostViewedProgramsAdapter.submitList(results.mostViewedPrograms)
                    it.topVideosAdapter.submitList(results.topVideos)
                }
            }
        }
    }

    /**
     * Pushes each category of a successful search into its section, which also updates that
     * section's count title. On error or null, the previously shown results stay.
     */
    private val historyObserver = Observer<Pair<SearchResults?, Throwable?>> { (searchResults, exception) ->
        when {
            exception != null || searchResults == null -> {
                // Error being ignored
            }
            else -> {
                binding?.let {
                    it.programsBinder.setItems(searchResults.programs)
                    it.playlistsBinder.setItems(searchResults.playlists)
                    it.shortClipsBinder.setItems(searchResults.shortClips)
                    it.longClipsBinder.setItems(searchResults.longClips)
                }
            }
        }
    }

    companion object {
        /**
         * Request code passed to startActivityForResult for voice input and matched again in
         * onActivityResult.
         */
        private const val REQUEST_SPEECH = 100
    }

    /**
     * Always switches to the default list, then updates the single message row at position 0 with
     * the notify call that fits the change. For example, null to "error" inserts the row, "error"
     * to null removes it, and "error" to "no results" changes it in place. An unchanged message
     * sends no notification.
     */
    private fun setMessage(message: CharSequence?) {

        binding?.let {
            it.defaultResultsRecyclerView.visibility = View.VISIBLE
            it.resultsRecyclerView.visibility = View.INVISIBLE

            val messageAdapter = it.messageAdapter
            val prevMessage = messageAdapter.messageText

            if (prevMessage != message) {
                messageAdapter.messageText = message
                when {
                    prevMessage == null -> {
                        messageAdapter.notifyItemInserted(0)
                    }
                    message == null -> {
                        messageAdapter.notifyItemRemoved(0)
                    }
                    else -> {
                        messageAdapter.notifyItemChanged(0)
                    }
                }
            }

            if (message != null) {
                // Make sure the message is visible
                it.defaultResultsRecyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Records the click on the recent search, then opens the season screen through a deep link
     * built from the stored id.
     */
    override fun onRecentSearchClick(search: RecentSearch) {
        hideKeyboard(view)
        searchViewModel.onClick(search)

        with(requireContext()) {
            DeepLinkHandler.open(
                this,
                deepLinkCreator.buildSeasonUri(search.id, "Clic_Resultat_Recherche")
            )
        }
    }

    override fun onRecentSearchRemove(search: RecentSearch) {
        searchViewModel.onRemove(search)
    }

    /**
     * Tracks a recommendation click, records the media with flag false, and asks the
     * activity-level router to play it with origin SEARCH.
     */
    override fun onMediaSelected(media: Media) {
        hideKeyboard(view)
        defaultSearchViewModel.trackRecommendationClick(media)
        searchViewModel.onClick(media, false)
        mediaRouterViewModel.playMedia(Origin.SEARCH, media, null)
    }

    /**
     * Same steps as onMediaSelected, except that the click is tracked as a top-video click.
     */
    override fun onMediaSelected2(media: Media) {
        hideKeyboard(view)
        defaultSearchViewModel.trackTopVideoClick(media)
        searchViewModel.onClick(media, false)
        mediaRouterViewModel.playMedia(Origin.SEARCH, media, null)
    }

    /**
     * Result-list counterpart of the media handlers above: it reports to legacySearchViewModel
     * instead of the tracking calls and passes true as the flag.
     */
    override fun onMediaClick(media: Media) {
        hideKeyboard(view)
        legacySearchViewModel.onClick(media)
        searchViewModel.onClick(media, true)
        mediaRouterViewModel.playMedia(Origin.SEARCH, media, null)
    }

    /**
     * Result-list program click: it records the program, then opens its season deep link with the
     * same tracking label used by the other program handlers.
     */
    override fun onProgramClick(program: Program) {
        hideKeyboard(view)
        legacySearchViewModel.onClick(program)
        searchViewModel.onClick(program, true)

        with(requireContext()) {
            DeepLinkHandler.open(
                this,
                deepLinkCreator.buildSeasonUri(program.programId, "Clic_Resultat_Recherche")
            )
        }
    }

    /**
     * Default-list program click: it tracks a most-viewed click, records the program with flag
     * false, then opens the same season deep link.
     */
    override fun onProgramSelected(program: Program) {
        hideKeyboard(view)
        defaultSearchViewModel.trackMostViewedProgramClick(program)
        searchViewModel.onClick(program, false)

        with(requireContext()) {
            DeepLinkHandler.open(
                this,
                deepLinkCreator.buildSeasonUri(program.programId, "Clic_Resultat_Recherche")
            )
        }
    }

    /**
     * Only REQUEST_SPEECH is handled, and resultCode is not checked, so a cancelled recognition
     * with null data simply does nothing. Every request code is still passed on to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_SPEECH -> {
                if (data != null) {
                    // The first, most likely recognised alternative becomes the query. An empty
                    // list is ignored.
                    val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    if (!results.isNullOrEmpty()) {
                        binding?.searchBar?.queryText = results.first()
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Injection must run first so the eagerly injected fields are set. The filter listener is
     * created once for the fragment's whole life and reaches the sections through `binding`, so
     * filter changes with no view are ignored. It scrolls to the top only when forceUpdate is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, openFragmentScope(this))

        searchFilterHelper =
            SearchFilterHelper(this, object : SearchFilterHelper.FilterListener {
                override fun onFilterSelected(filter: SearchFilter, forceUpdate: Boolean) {
                    binding?.run {
                        programsBinder.updateFilter(filter)
                        longClipsBinder.updateFilter(filter)
                        shortClipsBinder.updateFilter(filter)
                        playlistsBinder.updateFilter(filter)

                        if (forceUpdate) {
                            resultsRecyclerView.scrollToPosition(0)
                        }
                    }
                }
            })
    }

    /**
     * Builds the view holder, every adapter and both lists. `binding` is published only at the
     * end, after all lateinit fields are set, and the observers registered later in onViewCreated
     * rely on that.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_search_legacy, container, false)
        val viewHolder = SearchViews(v)
        viewHolder.appBar.setBackgroundColor(Theme.DEFAULT.primaryColor)

        viewHolder.searchBar.setCallbacks(object : SearchBar.Callbacks {
            override fun onVoiceSearch() {
                // Reports the voice-search tap before the recogniser is launched, so it is counted
                // even if the launch fails.
                legacySearchViewModel.onVoiceSearchClick()

                // Requests free-form recognition with an English language hint and the search
                // title as the on-screen prompt.
                val voiceIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en")
                    .putExtra(
                        RecognizerIntent.EXTRA_PROMPT,
                        getString(R.string.search_query_title)
                    )
                // If no activity can handle the intent, the exception is swallowed and nothing
                // else happens. The button is normally hidden in that case by
                // setVoiceSearchEnabled below.
                try {
                    startActivityForResult(voiceIntent, REQUEST_SPEECH)
                } catch (e: ActivityNotFoundException) {
                }
            }

            // An emptied query resets the selected filter to ALL before the empty query is
            // forwarded to the view model.
            override fun onQueryChanged(query: CharSequence) {
                if (query.isEmpty()) {
                    searchFilterHelper.selectedFilter = SearchFilter.ALL
                }
                legacySearchViewModel.onQueryChanged(query.toString())
            }

            override fun onSearch() {
                hideKeyboard(v)
            }
        })
        // Voice search is offered only when some installed activity resolves
        // ACTION_RECOGNIZE_SPEECH.
        viewHolder.searchBar.setVoiceSearchEnabled(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .resolveActivity(requireContext().packageManager) != null
        )

        // Gives the helper the tab layout for this view; it is detached again in onDestroyView.
        searchFilterHelper.attachTabLayout(viewHolder.filterTabs)

        // Column counts come from resources, so they can differ per configuration; columnsResult
        // is shared by every grid adapter below.
        val columnsRecentSearch = resources.getInteger(R.integer.search_recent_span_count)
        val columnsResult = resources.getInteger(R.integer.search_all_span_count)

        // Poster templates are used for programs and card templates for media, each paired with
        // the service-icon provider configured for its holder type.
        val posterFactory = BlockTemplates.posterTemplateFactory(requireContext(), null)
        val cardFactory = BlockTemplates.cardTemplateFactory(requireContext(), null)

        val posterServiceIconProvider = iconProviderFor(
            iconsHelper,
            templateServiceIconTypeConfig.serviceIconTypeFor(PosterHolder::class.java)
        )

        val cardServiceIconProvider = iconProviderFor(
            iconsHelper,
            templateServiceIconTypeConfig.serviceIconTypeFor(CardHolder::class.java)
        )

        with(viewHolder) {
            messageAdapter = SearchMessageAdapter()
            recentSearchAdapter = RecentSearchAdapter(this@LegacySearchFragment, columnsRecentSearch)

            recommendationsAdapter = MediaAdapterWithListener(
                cardFactory,
                columnsResult,
                this@LegacySearchFragment,
                cardServiceIconProvider
            )
            mostViewedProgramsAdapter =
                ProgramAdapter(
                    posterFactory,
                    columnsResult,
                    this@LegacySearchFragment,
                    posterServiceIconProvider
                )
            topVideosAdapter =
                MediaSelectionAdapter(
                    cardFactory,
                    columnsResult,
                    this@LegacySearchFragment,
                    cardServiceIconProvider
                )

            // Each wrapper receives columns times the configured maximum row count; for example, 3
            // columns and 2 rows give 6.
            val columnsPrograms =
                columnsResult * resources.getInteger(R.integer.search_program_max_rows)
            val columnsMedias =
                columnsResult * resources.getInteger(R.integer.search_media_max_rows)

            // Programs get their own differ config because the media config is typed for Media.
            val programsDifferConfig = createAdapter<Program>()
            // One config is shared by all media sections
            val mediasDifferConfig = createAdapter<Media>()

            // Each header carries the filter it stands for, which updateFilter compares against to
            // choose mode 3, and reports header taps to onHeaderFilterClick.
            val programHeader = SearchHeaderItem2(SearchFilter.PROGRAMS, this@LegacySearchFragment)
            val programAdapter = ProgramAdapter2(
                programsDifferConfig,
                posterFactory,
                posterServiceIconProvider,
                columnsResult,
                this@LegacySearchFragment
            )

            // The wrapper, not programAdapter itself, goes into the results list, so display-mode
            // changes apply to what is shown while items are still submitted to the inner adapter.
            programsBinder = SearchSection(
                resources,
                R.plurals.search_programsAmount_title,
                programHeader,
                programAdapter,
                SectionedWrapperAdapter(programAdapter, columnsPrograms)
            )

            val longClipsHeader = SearchHeaderItem2(SearchFilter.LONG_CLIPS, this@LegacySearchFragment)
            val longClipsAdapter =
                MediaAdapter(
                    mediasDifferConfig,
                    cardFactory,
                    cardServiceIconProvider,
                    columnsResult,
                    this@LegacySearchFragment
                )

            longClipsBinder =
                SearchSection(
                    resources,
                    R.plurals.search_longClipsAmount_title,
                    longClipsHeader,
                    longClipsAdapter,
                    SectionedWrapperAdapter(longClipsAdapter, columnsMedias)
                )

            val shortClipsHeader = SearchHeaderItem2(SearchFilter.SHORT_CLIPS, this@LegacySearchFragment)
            val shortClipsAdapter =
                MediaAdapter(
                    mediasDifferConfig,
                    cardFactory,
                    cardServiceIconProvider,
                    columnsResult,
                    this@LegacySearchFragment
                )

            shortClipsBinder =
                SearchSection(
                    resources,
                    R.plurals.search_shortClipsAmount_title,
                    shortClipsHeader,
                    shortClipsAdapter,
                    SectionedWrapperAdapter(shortClipsAdapter, columnsMedias)
                )

            val playlistsHeader = SearchHeaderItem2(SearchFilter.PLAYLISTS, this@LegacySearchFragment)
            val playlistsAdapter =
                MediaAdapter(
                    mediasDifferConfig,
                    cardFactory,
                    cardServiceIconProvider,
                    columnsResult,
                    this@LegacySearchFragment
                )

            playlistsBinder =
                SearchSection(
                    resources,
                    R.plurals.search_playlistAmount_title,
                    playlistsHeader,
                    playlistsAdapter,
                    SectionedWrapperAdapter(playlistsAdapter, columnsMedias)
                )
        }

        // One listener is shared by both lists and hides the keyboard as soon as the user starts
        // dragging either one.
        val onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard(v)
                }
            }
        }

        // Half the search margin is used both as list padding and as decoration spacing; for
        // example, a 16 px margin gives 8 px.
        val dividerSpacing =
            resources.getDimensionPixelSize(R.dimen.search_margin) / 2

        // messageAdapter must stay first: setMessage notifies position 0 of that adapter and
        // scrolls the list to position 0 to reveal the message.
        val defaultAdapter = ConcatAdapter(
            viewHolder.messageAdapter,
            viewHolder.recentSearchAdapter,
            HeaderFooterAdapter(
                SearchHeaderItem(R.string.search_recommendations_title),
                viewHolder.recommendationsAdapter
            ),
            HeaderFooterAdapter(
                SearchHeaderItem(R.string.search_mostViewedPrograms_title),
                viewHolder.mostViewedProgramsAdapter
            ),
            HeaderFooterAdapter(
                SearchHeaderItem(R.string.search_topVideos_title),
                viewHolder.topVideosAdapter
            )
        )

        // Both lists get the same setup. clipToPadding false lets items scroll through the
        // padding, and the grid's span count comes from the concatenated adapter.
        with(viewHolder.defaultResultsRecyclerView) {
            setPaddingRelative(dividerSpacing, dividerSpacing, dividerSpacing, dividerSpacing)
            clipToPadding = false
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            setHasFixedSize(true)
            layoutManager = createGridLayoutManager(defaultAdapter)
            adapter = defaultAdapter
            addItemDecoration(HorizontalVerticalSpaceDecoration(dividerSpacing))
            addOnScrollListener(onScrollListener)
        }

        // Section order here sets the on-screen order of the results; each header sits above its
        // collapsible wrapper.
        val resultsAdapter = ConcatAdapter(
            HeaderFooterAdapter(
                viewHolder.programsBinder.headerBinder,
                viewHolder.programsBinder.collapsibleAdapter
            ),
            HeaderFooterAdapter(
                viewHolder.longClipsBinder.headerBinder,
                viewHolder.longClipsBinder.collapsibleAdapter
            ),
            HeaderFooterAdapter(
                viewHolder.shortClipsBinder.headerBinder,
                viewHolder.shortClipsBinder.collapsibleAdapter
            ),
            HeaderFooterAdapter(
                viewHolder.playlistsBinder.headerBinder,
                viewHolder.playlistsBinder.collapsibleAdapter
            )
        )

        with(viewHolder.resultsRecyclerView) {
            setPaddingRelative(dividerSpacing, dividerSpacing, dividerSpacing, dividerSpacing)
            clipToPadding = false
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            setHasFixedSize(true)
            layoutManager = createGridLayoutManager(resultsAdapter)
            adapter = resultsAdapter
            addItemDecoration(HorizontalVerticalSpaceDecoration(dividerSpacing))
            addOnScrollListener(onScrollListener)
        }

        binding = viewHolder

        return v
    }

    /**
     * Clearing `binding` first makes late observer or filter callbacks no-ops. Detaching the tabs
     * stops the helper from holding the destroyed view.
     */
    override fun onDestroyView() {
        binding = null
        searchFilterHelper.attachTabLayout(null)
        super.onDestroyView()
    }

    /**
     * Builds a differ config that uses ItemDiffCallback and runs both the main-thread and
     * background work on SearchResultListAdapter.IMMEDIATE_EXECUTOR. The lint suppression covers
     * setMainThreadExecutor, which AndroidX restricts to its own library group.
     */
    @SuppressLint("RestrictedApi")
    private fun <T> createAdapter(): AsyncDifferConfig<T> {
        return AsyncDifferConfig.Builder(ItemDiffCallback<T>())
            .setMainThreadExecutor(SearchResultListAdapter.IMMEDIATE_EXECUTOR)
            .setBackgroundThreadExecutor(SearchResultListAdapter.IMMEDIATE_EXECUTOR)
            .build()
    }

    /**
     * Creates a vertical grid whose span count and per-position span sizes come from the provider.
     * With a single span, every item already fills the row, so no lookup is installed. Otherwise
     * span index and span group index caching is turned on to avoid recomputing positions on every
     * layout.
     */
    private fun createGridLayoutManager(spanProvider: SpanProvider): RecyclerView.LayoutManager {
        return GridLayoutManager(
            context,
            spanProvider.spanCount,
            RecyclerView.VERTICAL,
            false
        ).apply {
            if (spanCount > 1) {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    init {
                        isSpanIndexCacheEnabled = true
                        isSpanGroupIndexCacheEnabled = true
                    }

                    override fun getSpanSize(position: Int) = spanProvider.getSpanSize(position)
                }
            }
        }
    }

    /**
     * Tracks the page view and reports the page as shown on every view creation, restores
     * included.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        legacySearchViewModel.apply{
            trackPageView()
            onPageShown()}

        requireActivity().window.setBackgroundDrawable(
            ColorDrawable(
                Theme.DEFAULT.backgroundColor
            )
        )

        // Focus is requested only on first creation; after a restore, the saved view state decides
        // focus.
        if (savedInstanceState == null) {
            binding?.searchBar?.requestFocus()
        }

        // All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again with a new view. They run after onCreateView, so `binding` is
        // already set.
        legacySearchViewModel.run {
            loading.observe(viewLifecycleOwner, resultsObserver)
            searchResults.observe(viewLifecycleOwner, historyObserver)
        }

        searchViewModel.searches.observe(viewLifecycleOwner, stateObserver)

        defaultSearchViewModel.run {
            results.observe(viewLifecycleOwner, messageObserver)
        }
    }

    /**
     * A section header's filter goes to the same helper that drives the tabs, so tabs and headers
     * select filters in one place.
     */
    override fun onHeaderFilterClick(filter: SearchFilter) {
        searchFilterHelper.selectFilter(filter)
    }
}
