/*
 * Shows a search screen that starts with a default entity-layout child fragment for the section
 * code and can switch to a results list built from six filter sections. Each section pairs a paged
 * template adapter with a grid-span adapter and a header, and all six are joined into the
 * binding's concat adapter in display order. The view model supplies results and errors through
 * LiveData observed against the view lifecycle. The binding exists only between onCreateView and
 * onDestroyView, so every later method reaches views through a null-safe binding. In the view
 * animator, child 0 holds the default results and child 1 holds the results list.
 */
package com.obnomex.shared.mobile.feature.search

import fragment.args.findParentOfType
import adapter.FilterSectionAdapter
import adapter.FilterSectionsAdapter
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.view.hideKeyboard
import androidx.core.view.postDelayed
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import backpress.BackPressedCallback
import fr.m6.m6replay.fragment.BaseFragment
import com.obnomex.feature.catalog.presentation.mobile.EntityLayoutFragmentFactory
import com.obnomex.shared.common.feature.search.viewmodel.SearchViewModel
import com.obnomex.shared.mobile.feature.search.model.SearchFilter
import fr.m6.tornado.template.binder.TemplateBinder
import fr.m6.tornado.template.factory.TemplateFactoryFactory
import decoration.OneDimensionalSpacingDecoration
import diff.ItemDiffCallback
import grid.GridSpanAdapter
import ui.BackPressHandler
import navigation.HeaderExpandable
import paging.PagedTemplateAdapter
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer as injectedViewModelFactory
import searchbar.SearchBarCallbacks
import tagging.tagView
import templateinfo.TemplateInfo
import theme.resolveThemeCode
import toolbar.setup
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import views.clearDecorView
import views.isDisplayed
import java.util.EnumSet
import java.util.concurrent.Executor
import hu.welnovik.android.rtlmost.R

class SearchFragment : BaseFragment(), BackPressHandler, HeaderExpandable {
    // region Fields
    val viewModel: SearchViewModel by viewModels(factoryProducer = injectedViewModelFactory())

    /**
     * A missing "sectionCode" argument becomes an empty string, which is then used both as the
     * initial query and as the section of the default layout.
     */
    val sectionCode by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("sectionCode").orEmpty() }

    /**
     * This is the default-results child fragment. Back presses go to it while animator child 0 is
     * shown, and it is released in onDestroy.
     */
    var currentFragment: Fragment? = null
    /**
     * Non-null only from the end of onCreateView until onDestroyView.
     */
    var binding: SearchFragmentBinding? = null

    /**
     * Both header flags default to true when the argument is absent.
     */
    val isTitleVisible by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean("sectionTitle", true)
    }
    val isSubtitleVisible by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean("sectionSubtitle", true)
    }

    val entitiesObserver = EntitiesObserver(this)
    val errorObserver = ErrorObserver(this)

    /**
     * This is passed as the observer of queryPublisher in onCreate, and it forwards to the
     * activity's own back dispatcher.
     */
    val backPressedCallback = BackPressedCallback {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * These delegates are filled by the Toothpick.inject call in onCreate, so they cannot be read
     * before that call.
     */
    private val templatesInfoProvider by inject<SearchTemplatesInfoProvider>()
    private val entityLayoutFragmentFactory by inject<EntityLayoutFragmentFactory>()
    private val templateFactoryFactory by inject<TemplateFactoryFactory>()
    private val templateBinder by inject<TemplateBinder>()
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before entityLayoutFragmentFactory is used a few lines below.
        Toothpick.inject(this, openFragmentScope(this))

        viewModel.query = sectionCode
        viewModel.queryPublisher.observe(this, backPressedCallback)

        // Default results.
        val fragment = entityLayoutFragmentFactory
            .createEntityLayoutFragment(sectionCode, "frontspace", "search", false, showToolbar = false)
            .also {
                // onCreate runs again when the fragment is recreated, and replace swaps out any
                // restored child in the container instead of stacking a second one.
                childFragmentManager.commit {
                    replace(R.id.fragmentContainer_search_defaultResults, it)
                    show(it)
                }
            }
        currentFragment = fragment
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        val context = requireContext()
        // The layout is inflated through a ContextThemeWrapper so its views take the theme
        // resolved from the current one.
        val themeResId = resolveThemeCode(requireContext().theme)
        val view = LayoutInflater.from(ContextThemeWrapper(context, themeResId))
            .inflate(R.layout.fragment_search, parent, false)

        // Filter selections from the helper go to applyFilter, which does nothing once binding is
        // null.
        val filterHelper = SearchFilterHelper(this) { filter: SearchFilter -> applyFilter(filter) }
        val binding = SearchFragmentBinding(view, filterHelper)
        val callbacks = SearchBarCallbacks(this, view, filterHelper)
        binding.searchBar.apply {
            setCallbacks(callbacks)

            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            // Voice search is enabled only when some installed activity can handle the
            // speech-recognition intent.
            val canVoice = intent.resolveActivity(requireContext().packageManager) != null
            setVoiceSearchEnabled(isVoiceSearchEnabled = canVoice)
        }

        binding.toolbar.setup(requireActivity(), getString(R.string.search_query_title), isTitleVisible, isSubtitleVisible)

        // Moves the tab selection listener over to this view's tabs.
        filterHelper.tabs = binding.filterContainer

        // Half of search_margin is used both for list padding and for item spacing. For example, a
        // 16px margin gives 8px padding on every side and an 8px decoration gap.
        val spacing = resources.getDimensionPixelSize(R.dimen.search_margin) / 2
        val blocker = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The keyboard is hidden only when the user starts dragging; settling and idle
                // states are ignored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    view.hideKeyboard()
                }
            }
        }

        binding.resultsList.apply {
            // Configure.
            setPaddingRelative(spacing, spacing, spacing, spacing)
            // Items scroll into the padding area instead of being clipped at it.
            clipToPadding = false
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            setHasFixedSize(true)

            addItemDecoration(OneDimensionalSpacingDecoration(spacing))
            addOnScrollListener(blocker)
        }

        // The sections are bound onto the local binding before it is published to the field.
        bindSections(binding = binding)

        this.binding = binding
        return view
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        viewModel.searchTaggingPlan.start()

        // The query field takes focus only on first creation, not when state is restored.
        if (state == null) {
            binding?.searchBar?.requestFocus() // Focus query field initially.
        }
        view.tagView(observer = FocusObserver(this))

        // viewLifecycleOwner detaches these observers at onDestroyView, matching the lifetime of
        // binding.
        viewModel.errorMessages.observe(viewLifecycleOwner, errorObserver)
        viewModel.uiState.observe(viewLifecycleOwner, entitiesObserver)
    }

    override fun onDestroyView() {
        // The per-view adapters built in bindSections are detached so the old view tree is not
        // kept by the adapters.
        binding?.resultsList?.adapter = null
        // Drops the "SearchFilterHelper" entry from the filter helper's state registry before the
        // binding is cleared.
        binding?.filterHelper?.stateHolder?.registry?.unregister("SearchFilterHelper")
        binding = null
        requireActivity().window.decorView.clearDecorView()

        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        currentFragment = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        when (newConfig.orientation) {
            // Only portrait and landscape trigger the reset, after 700 ms. If there is no view,
            // nothing is posted, and resetResultsView is a no-op if the binding is gone by then.
            Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_LANDSCAPE -> view?.postDelayed(700) {
                resetResultsView()
            }
            else -> Unit
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 with non-null data is handled; the result code is not checked.
        if (requestCode == 100 && data != null) {
            val matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

            if (matches != null) {
                // The first recognised phrase becomes the query text.
                binding?.searchBar?.setQueryText(matches.first())
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
    // endregion

    // region Functions
    override fun handleBackPressed(): Boolean =
        when (binding?.viewAnimator?.displayedChild) {
            0 -> (currentFragment as? BackPressHandler)?.handleBackPressed()
            1 -> binding?.resultsList?.isDisplayed().also { visible ->
                if (visible == true) {
                    binding?.appBar?.setExpanded(true, true, true)
                }
            }
            else -> false
        } ?: false

    /**
     * Hides both filter views and returns the animator to the default results, setting
     * displayedChild only when it differs.
     */
    fun resetResultsView() {
        binding?.apply {
            filterBar.visibility = View.GONE
            filterContainer.visibility = View.GONE

            if (viewAnimator.displayedChild != 0) {
                viewAnimator.displayedChild = 0
            }
        }
    }

    /**
     * Clears all six sections and then resets the helper to an empty filter set.
     */
    fun clearFilters() {
        binding?.apply {
            programSection.clear()
            podcastSection.clear()
            audiobookSection.clear()
            longClipSection.clear()
            shortClipSection.clear()
            playlistSection.clear()
            filterHelper.setFilters(EnumSet.noneOf(SearchFilter::class.java))
        }
    }

    /**
     * The same filter goes to every section, and each section decides how to react to it.
     */
    fun applyFilter(filter: SearchFilter) {
        binding?.apply {
            programSection.apply(filter)
            podcastSection.apply(filter)
            audiobookSection.apply(filter)
            longClipSection.apply(filter)
            shortClipSection.apply(filter)
            playlistSection.apply(filter)
        }
    }

    /**
     * Collapsing sets the header content height to 0, and expanding restores WRAP_CONTENT. The
     * state is then passed to the nearest HeaderExpandable parent so outer headers follow.
     */
    override fun setHeaderExpanded(expanded: Boolean) {
        binding?.appBarContent?.updateLayoutParams {
            height = if (expanded) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                0
            }
        }
        findParentOfType(HeaderExpandable::class.java)?.setHeaderExpanded(expanded)
    }

    fun bindSections(binding: SearchFragmentBinding) {
        // The cast requires the injected provider to be DefaultSearchTemplatesInfoProviderImpl;
        // any other implementation throws ClassCastException here.
        val templateInfos = templatesInfoProvider as DefaultSearchTemplatesInfoProviderImpl
        binding.programSection = createFilterSection(
            binding = binding,
            template = templateInfos.programTemplate,
            filter = SearchFilter.PROGRAMS
        )
        binding.podcastSection = createFilterSection(
            binding = binding,
            template = templateInfos.podcastTemplate,
            filter = SearchFilter.PODCASTS
        )
        binding.audiobookSection = createFilterSection(
            binding = binding,
            template = templateInfos.audiobookTemplate,
            filter = SearchFilter.AUDIOBOOKS
        )
        binding.longClipSection = createFilterSection(
            binding = binding,
            template = templateInfos.longClipTemplate,
            filter = SearchFilter.LONG_CLIPS
        )
        binding.shortClipSection = createFilterSection(
            binding = binding,
            template = templateInfos.shortClipTemplate,
            filter = SearchFilter.SHORT_CLIPS
        )
        binding.playlistSection = createFilterSection(
            binding = binding,
            template = templateInfos.playlistTemplate,
            filter = SearchFilter.PLAYLISTS
        )
        // The concat order sets the display order: programs, long clips, podcasts, audiobooks,
        // short clips, playlists. This differs from the order in which the sections are created.
        binding.concatAdapter.addAdapters(
            FilterSectionsAdapter(
                FilterSectionAdapter(binding.programSection.gridAdapter, binding.programSection.header),
                FilterSectionAdapter(binding.longClipSection.gridAdapter, binding.longClipSection.header),
                FilterSectionAdapter(binding.podcastSection.gridAdapter, binding.podcastSection.header),
                FilterSectionAdapter(binding.audiobookSection.gridAdapter, binding.audiobookSection.header),
                FilterSectionAdapter(binding.shortClipSection.gridAdapter, binding.shortClipSection.header),
                FilterSectionAdapter(binding.playlistSection.gridAdapter, binding.playlistSection.header)
            )
        )
    }

    fun createFilterSection(
        binding: SearchFragmentBinding,
        template: TemplateInfo,
        filter: SearchFilter
    ): FilterSection {
        // The !! throws if no template factory exists for the template name.
        val templateFactory = templateFactoryFactory.create(requireContext(), template.name)!!
        // The adapter keeps the provider and can query it again, while the grid span count is
        // fixed once here. For example, 3 columns with spacing 2 give 6 spans.
        val columnCountProvider = { templateFactory.columnCount() }
        val columnCount = columnCountProvider() * template.spacing
        // This executor runs each command inline on the calling thread, so diffing for both the
        // background and main slots happens synchronously wherever the list is submitted.
        val executor = Executor { command -> command.run() }
        val differConfig = AsyncDifferConfig.Builder(ItemDiffCallback)
            .setBackgroundThreadExecutor(executor)
            .setMainThreadExecutor(executor)
            .build()
        val pagedAdapter = PagedTemplateAdapter(
            templateBinder,
            differConfig,
            templateFactory,
            columnCountProvider,
            null,
            viewModel::onItemPrimaryActionClickListener,
            viewModel::onItemSecondaryActionClickListener,
            viewModel::onItemActionLinkClickListener,
            null,
            null,
            null
        )
        val gridAdapter = GridSpanAdapter(pagedAdapter, columnCount)
        // Choosing a filter from a section header takes the same path as the filter helper,
        // through applyFilter.
        val header = FilterSectionHeader(filter) { selectedFilter: SearchFilter -> applyFilter(selectedFilter) }
        return FilterSection(header, pagedAdapter, gridAdapter)
    }
    // endregion

    companion object
}
