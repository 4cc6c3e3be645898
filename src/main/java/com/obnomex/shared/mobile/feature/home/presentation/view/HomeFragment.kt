/*
 * Hosts a bottom navigation bar whose tabs come from the HomeViewModel navigation state, and swaps
 * one child fragment per tab into a shared frame. onCreate restores the selected entry, the
 * context and the entry-to-fragment cache from saved state, and starts navigation only if the view
 * model has no state yet. The view observes navigationState, which renderState turns into loading,
 * content or error screens and one-shot selection events. selectTab checks a menu item with its
 * listeners detached, then calls viewModel.openEntry, whose actions return through
 * handleViewModelEvent to showFragment or other destinations. currentEntry, currentContext,
 * lastState, the fragment cache and the back callback's enabled flag are shared by all of these
 * steps.
 */
package com.obnomex.shared.mobile.feature.home.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.feature.layout.configuration.BottomNavigationServiceIconType
import com.obnomex.component.layout.domain.core.model.Icon
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.layout.domain.core.model.navigation.NavigationEntry
import com.obnomex.component.layout.domain.refresh.CheckAutoRefreshUseCase
import com.obnomex.component.navigation.presentation.NavigationContext
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.feature.apprating.presentation.AppRatingLauncher
import com.obnomex.shared.common.feature.home.presentation.viewmodel.HomeViewModel
import com.obnomex.shared.mobile.feature.layout.presentation.TargetNavigationFragment
import com.obnomex.tornado.drawable.IconsHelper
import com.obnomex.tornado.drawable.ServiceIconType
import com.google.android.play.core.appupdate.fetchParentDelegate
import com.google.android.play.core.appupdate.findParentDelegate
import com.google.android.play.core.appupdate.startActivityDestination
import com.google.android.play.core.appupdate.startActivityResultDestination
import errorview.bindState
import event.Event
import fr.m6.m6replay.feature.home.presentation.viewmodel.HomeViewModel.State.Content as ContentState
import homestate.DelegateRequestAction
import homestate.ErrorState
import homestate.HomeAction
import homestate.LoadingState
import homestate.NavigateEvent
import homestate.NavigationState
import fr.m6.m6replay.feature.entry.OpenEntryAction
import homestate.SelectDefaultEntryEvent
import homestate.SelectItemAction
import homestate.SelectItemEvent
import homestate.ShowEntryAction
import homeview.BottomNavigationHost
import homeview.HomeBinding
import iconref.toIconRef
import drawable.IconsProvider
import itemlistener.ItemSelectionListener
import kotlinx.coroutines.launch
import layoutui.BottomNavigationVisibilityHandler
import app.layout3.ActivityDestination
import navigation.ActivityResultDestination
import com.obnomex.component.navigation.presentation.AndroidDestinationFactory
import navigation.DialogDestination
import app.layout3.FragmentDestination
import navigation.NavigationDelegate
import com.obnomex.component.navigation.presentation.NavigationRequestHandler
import com.obnomex.component.navigation.domain.NoDestination
import app.layout3.UriDestination
import androidx.core.os.BundleCompat as BundleParcelables
import com.obnomex.utils.toothpick.openFragmentScope as fragmentScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer as injectedViewModelFactory
import hu.welnovik.android.rtlmost.R
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import transition.TabTransition
import fr.m6.m6replay.deeplink.UriLauncher
import viewinsets.ViewInsetsCompat
import insets.applyWindowInsets

/**
 * [Fragment] responsible for hosting a bottom navigation view.
 *
 * Arguments:
 * - [NavigationRequest] as [ARG_NAVIGATION_REQUEST]
 */
class HomeFragment :
    BaseFragment(),
    NavigationRequestHandler,
    BottomNavigationVisibilityHandler {
    /**
     * Scoped to the fragment rather than its view, so navigationState can still hold a value when
     * the view is rebuilt, which onViewCreated and onCreate both rely on.
     */
    val viewModel: HomeViewModel by viewModels(factoryProducer = injectedViewModelFactory(this))

    /**
     * Injected under the BottomNavigationServiceIconType qualifier and passed to every icon load
     * in addMenuItem.
     */
    private val serviceIconType: ServiceIconType by inject(BottomNavigationServiceIconType::class)

    private val uriLauncher: UriLauncher by inject()

    private val androidDestinationFactory: AndroidDestinationFactory by inject()

    private val iconsHelper: IconsHelper by inject()

    private val iconsProvider: IconsProvider by inject()

    private val appRatingLauncher: AppRatingLauncher by inject()

    /**
     * Back presses select the default entry when there is one. Otherwise the callback
     * disables itself and dispatches the press again, so the next handler receives it and it does
     * not loop back here.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A null current state is treated like a state without a default entry.
            val defaultIndex = viewModel.currentState?.defaultIndex ?: -1
            if (defaultIndex != -1) {
                // force is false, so openEntry may reuse the cached fragment of the default tab.
                selectTab(defaultIndex, force = false)
            } else {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * The last state passed to renderState; reset in onDestroyView, so a rebuilt view renders the
     * view model's state again in onViewCreated.
     */
    private var lastState: NavigationState? = null
    /**
     * Entry of the checked tab; written by updateCurrentEntry, cleared while loading and kept
     * across recreation through saved instance state.
     */
    private var currentEntry: NavigationEntry? = null
    /**
     * Context of the last content state whose event was consumed; a different context in a new
     * state means every cached fragment is dropped.
     */
    private var currentContext: NavigationContext? = null
    /**
     * Cache of child fragments per entry, assigned in onCreate before any view exists and kept
     * across view recreation until onDestroy.
     */
    private lateinit var fragmentByNavigationEntry: MutableMap<NavigationEntry, Fragment>

    /**
     * Non-null only between onCreateView and onDestroyView; every method that touches views
     * returns early or skips its view work when it is null.
     */
    private var binding: HomeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected field below is read, including the delegates used by the
        // view model factory.
        Toothpick.inject(this, fragmentScope(this))

        currentEntry = savedInstanceState?.let {
            BundleParcelables.getParcelable(it, STATE_CURRENT_NAVIGATION_ENTRY, NavigationEntry::class.java)
        }
        currentContext = savedInstanceState?.let {
            BundleParcelables.getParcelable(it, STATE_CURRENT_NAVIGATION_CONTEXT, NavigationContext::class.java)
        }
        // Each saved bundle pairs an entry under "key" with a child fragment reference under
        // "value"; pairs where either cannot be read back are dropped, the LinkedHashMap keeps the
        // saved order, and a missing list gives an empty map.
        fragmentByNavigationEntry = savedInstanceState?.let { bundle ->
            val fragmentManager = childFragmentManager
            BundleParcelables.getParcelableArrayList(bundle, STATE_FRAGMENT_BY_NAVIGATION_ENTRY, Bundle::class.java)
                ?.mapNotNull { fragmentBundle ->
                    val navigationEntry = BundleParcelables.getParcelable(fragmentBundle, "key", NavigationEntry::class.java)
                        ?: return@mapNotNull null
                    val fragment = fragmentManager.getFragment(fragmentBundle, "value")
                        ?: return@mapNotNull null
                    navigationEntry to fragment
                }?.toMap(LinkedHashMap<NavigationEntry, Fragment>())
        } ?: mutableMapOf()

        // The view model survives configuration changes, so this only runs when it has never
        // navigated; the argument may be null, as newInstance allows.
        if (viewModel.navigationState.value == null) {
            val request = BundleParcelables.getParcelable(requireArguments(), ARG_NAVIGATION_REQUEST, NavigationRequest::class.java)
            viewModel.navigate(request)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(
            R.layout.fragment_home,
            container,
            false,
        ).also {
            // Both listeners are kept on the binding so selectTab and trySelectCurrentEntry can
            // detach and reattach them; reselection takes the same path, and selectTab then sees
            // the same item as before and asks for a refresh.
            binding = HomeBinding(it).apply {
                val onItemSelected = { item: MenuItem -> selectTab(item.itemId, force = false) }
                onItemSelectedListener = ItemSelectionListener(onItemSelected)
                onItemReselectedListener = ItemSelectionListener(onItemSelected)
                bottomNavigationView.setOnItemSelectedListener(onItemSelectedListener)
                bottomNavigationView.setOnItemReselectedListener(onItemReselectedListener)
                // Removes the navigation view's own insets listener; the bottom inset is applied
                // as padding on its container instead.
                bottomNavigationView.setOnApplyWindowInsetsListener(null)

                // Keeps the hosting activity informed of the bottom navigation height.
                bottomNavigationContainer.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                    val homeActivity = (activity as? BottomNavigationHost) as HomeActivity?
                    homeActivity?.bottomNavigationHeight = view.height - view.paddingTop - view.paddingBottom
                }

                // Pads the containers with the window insets.
                applyWindowInsets(2, bottomNavigationContainer, null) { insets ->
                    bottomNavigationContainer.updatePadding(bottom = insets.bottom)
                }
                // The content container takes only the top inset, while the overlay takes both top
                // and bottom because it is not above the navigation bar.
                applyWindowInsets(7, contentContainer, null) { insets ->
                    contentContainer.updatePadding(top = insets.top)
                }
                applyWindowInsets(7, overlayContainer, { insets ->
                    overlayContainer.updatePadding(top = insets.top, bottom = insets.bottom)
                })
            }

            // The callback is tied to the view lifecycle and removed again in onDestroyView; the
            // same object is added again for each new view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
            // Both observers are bound to the view lifecycle, so nothing is rendered while there
            // is no view.
            viewModel.navigationState.observe(viewLifecycleOwner) { state ->
                renderState(state)
            }
            // Events are wrapped in Event, so each action is handled only once even if the
            // LiveData redelivers it.
            viewModel.events.observe(viewLifecycleOwner) { event ->
                handleViewModelEvent(event)
            }
            // Uses the fragment's lifecycleScope, not the view's, and starts once for each created
            // view.
            lifecycleScope.launch {
                appRatingLauncher.launch(this@HomeFragment)
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Only the map is emptied; the fragments themselves belong to childFragmentManager.
        fragmentByNavigationEntry.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        // Forgetting the last state makes onViewCreated render the current state into the next
        // view.
        lastState = null
        backPressedCallback.remove()
    }

    override fun onPause() {
        super.onPause()
        // Null when the activity is not a BottomNavigationHost, in which case nothing is reported.
        val homeActivity = (activity as? BottomNavigationHost) as HomeActivity?
        if (homeActivity != null) {
            // While paused the activity is told the bar takes no height, and its content view is
            // asked for a fresh insets pass.
            homeActivity.bottomNavigationHeight = 0
            val contentView = homeActivity.findViewById<ViewGroup>(android.R.id.content)
            ViewInsetsCompat.requestApplyInsets(contentView)
        }
    }

    override fun onResume() {
        super.onResume()

        // Without a view there is no height to report.
        val binding = binding ?: return
        val bottomNavigationContainer = binding.bottomNavigationContainer ?: return

        val homeActivity = (activity as? BottomNavigationHost) as HomeActivity?
        if (homeActivity != null) {
            // Reports the bar's inner height, e.g. a 180 px container with paddingTop 0 and
            // paddingBottom 48 gives 132, then reapplies insets on the activity content and on the
            // bar container.
            homeActivity.bottomNavigationHeight = bottomNavigationContainer.height -
                bottomNavigationContainer.paddingTop - bottomNavigationContainer.paddingBottom
            ViewInsetsCompat.requestApplyInsets(homeActivity.findViewById<ViewGroup>(android.R.id.content))
        }
        ViewInsetsCompat.requestApplyInsets(bottomNavigationContainer)
    }

    /**
     * Writes what onCreate reads back: the current entry, the context, and each cached fragment as
     * a reference stored through childFragmentManager.putFragment.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_CURRENT_NAVIGATION_ENTRY, currentEntry)
        outState.putParcelable(STATE_CURRENT_NAVIGATION_CONTEXT, currentContext)
        outState.putParcelableArrayList(
            STATE_FRAGMENT_BY_NAVIGATION_ENTRY,
            fragmentByNavigationEntry.map { (navigationEntry, fragment) ->
                Bundle().apply {
                    putParcelable("key", navigationEntry)
                    childFragmentManager.putFragment(this, "value", fragment)
                }
            }.toCollection(arrayListOf()),
        )
    }

    override fun onStart() {
        super.onStart()

        // With no state yet, it is treated as loading.
        val state = viewModel.navigationState.value ?: LoadingState
        val autoRefreshDelay = viewModel.autoRefreshStrategyUseCase.getDelay("navigationAutoRefreshDelay")
        val navigationRefreshState = when (state) {
            LoadingState -> CheckAutoRefreshUseCase.State.LOADING
            is ContentState -> CheckAutoRefreshUseCase.State.CONTENT
            is ErrorState -> CheckAutoRefreshUseCase.State.ERROR
        }
        // Only a content state has a timestamp; loading and error states pass 0.
        val lastUpdateTimestamp = if (state is ContentState) state.lastUpdateTimestamp else 0L
        val shouldRequestAutoRefresh = viewModel.checkAutoRefreshUseCase(autoRefreshDelay, lastUpdateTimestamp, navigationRefreshState)

        // navigate(null) reloads navigation without a new request whenever the use case decides
        // the state is stale.
        if (shouldRequestAutoRefresh) {
            viewModel.navigate(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Simulate a state change in case the view was destroyed but not the view model.
        val navigationState = viewModel.navigationState.value
        // lastState is null after onDestroyView, so any existing state is rendered here at once.
        if (navigationState != null && navigationState != lastState) {
            renderState(navigationState)
        }
    }

    /**
     * Returns true when the request is handled here or by a parent handler, and false only when it
     * is not local, no parent takes it and no entry matches it; e.g. a request whose entry sits at
     * index 2 gets index 2 and is navigated here.
     */
    override fun handleNavigationRequest(navigationRequest: NavigationRequest): Boolean {
        if (navigationRequest.shouldMarkHandled()) {
            // Marked as handled before any decision, so it stays marked even when false is
            // returned.
            navigationRequest.setHandled(true)
        }
        if (navigationRequest.shouldHandleLocally()) {
            viewModel.navigateTo(navigationRequest)
        } else {
            val delegateNavigation = findParentDelegate(NavigationRequestHandler::class.java)
                ?.handleNavigationRequest(navigationRequest) ?: false
            if (!delegateNavigation) {
                // A null state or a null entry list gives -1, which means no matching tab.
                val index = viewModel.currentState?.entries?.let { HomeViewModel.getIndex(it, navigationRequest) } ?: -1
                if (index > -1) {
                    viewModel.navigateTo(navigationRequest)
                } else {
                    return false
                }
            }
        }
        return true
    }

    override fun setBottomNavigationVisible(visible: Boolean) {
        val binding = this.binding ?: return
        // The separator is shown and hidden together with the bar, and the main layout reapplies
        // insets so the container paddings follow.
        binding.bottomNavigationView.isVisible = visible
        binding.bottomNavigationViewSeparator.isVisible = visible
        ViewInsetsCompat.requestApplyInsets(binding.mainConstraintLayout)
    }

    /**
     * renderState passes the entry index as both order and item id, so a selected item id is also
     * the index used by getEntry and updateCurrentEntry.
     */
    suspend fun addMenuItem(
        menu: Menu,
        groupId: Int,
        order: Int,
        itemId: Int,
        title: CharSequence,
        icon: Icon?,
    ): MenuItem {
        val menuItem = menu.add(groupId, itemId, order, title)
        // A null icon is passed on as a null reference, leaving the choice of drawable to
        // loadIcon.
        menuItem.icon = iconsHelper.loadIcon(requireContext(), icon?.let { toIconRef(it) }, serviceIconType, true)
        return menuItem
    }

    /**
     * Runs each action once; an already-handled event returns without doing anything.
     */
    private fun handleViewModelEvent(event: Event<HomeAction>) {
        val content = event.getContentIfNotHandled() ?: return
        when (content) {
            is SelectItemAction -> selectTab(content.itemId, force = false)
            is ShowEntryAction -> {
                // Only a cached fragment can be shown again; an entry without one is ignored.
                val fragment = fragmentByNavigationEntry[content.entry]
                fragment?.let { showFragment(content.entry, it) }
            }

            is OpenEntryAction -> {
                val navigableDestination = androidDestinationFactory.createDestination(requireContext(), content.target, true, false)
                when (navigableDestination) {
                    is FragmentDestination -> {
                        // A fragment destination becomes tab content, wrapped in
                        // TargetNavigationFragment and cached under the entry by showFragment.
                        val navigationFragment = TargetNavigationFragment.newInstance(navigableDestination.fragmentArgs)
                        showFragment(content.entry, navigationFragment)
                    }

                    is DialogDestination -> {
                        val dialogFragment: DialogFragment = navigableDestination.dialogFragment
                        // The dialog is shown in the parent manager with this fragment as target
                        // and request code -1.
                        dialogFragment.setTargetFragment(this@HomeFragment, -1)
                        dialogFragment.show(parentFragmentManager, navigableDestination.dialogFragment.javaClass.canonicalName)
                    }

                    is UriDestination -> {
                        uriLauncher.launchUri(requireContext(), navigableDestination.uri, false)
                    }

                    is ActivityDestination -> {
                        this@HomeFragment.startActivityDestination(navigableDestination.intent)
                    }

                    is ActivityResultDestination -> {
                        this@HomeFragment.startActivityResultDestination(navigableDestination.intent)
                    }

                    NoDestination -> {
                        // Nothing to do.
                    }
                }
            }

            is DelegateRequestAction -> {
                // A request is dropped when no parent NavigationDelegate exists.
                val delegate = this@HomeFragment.fetchParentDelegate(NavigationDelegate::class.java)
                delegate?.openRequest(content.request)
            }
        }
    }

    /**
     * Checks a tab without the listeners firing, records it as current, then asks the view model
     * to open it. With tab 0 checked, selecting 2 gives shouldRefreshSelected false, and
     * contentAvailable true only if entry 2 already has a cached fragment.
     */
    private fun selectTab(itemId: Int, force: Boolean) {
        val binding = this.binding ?: return
        val bnv = binding.bottomNavigationView
        // Read before the selection changes, so reselecting the same item can be told apart.
        val previouslySelectedItemId = bnv.selectedItemId

        // Setting selectedItemId calls the selection listener, which would call selectTab again;
        // the listeners are detached first and reattached afterwards.
        bnv.setOnItemSelectedListener(null)
        bnv.setOnItemReselectedListener(null)
        bnv.selectedItemId = itemId

        bnv.setOnItemSelectedListener(binding.onItemSelectedListener)
        bnv.setOnItemReselectedListener(binding.onItemReselectedListener)

        updateCurrentEntry(itemId)

        val forceCacheRefresh: Boolean
        val contentAvailable: Boolean
        val shouldRefreshSelected: Boolean

        // State modification
        run {
            val entry = viewModel.getEntry(itemId)
            forceCacheRefresh = force
            // An index with no entry counts as no content available.
            contentAvailable = entry?.let { fragmentByNavigationEntry[it] != null } ?: false
            shouldRefreshSelected = previouslySelectedItemId == itemId
        }
        viewModel.openEntry(itemId, forceCacheRefresh, contentAvailable, shouldRefreshSelected)
    }

    /**
     * Shows child 0, 1 or 2 of the view animator for loading, content and error, and stores the
     * state in lastState at the end.
     */
    private fun renderState(state: NavigationState) {
        when {
            state == LoadingState -> {
                // The back callback stays off until a tab other than the default is selected
                // again.
                backPressedCallback.isEnabled = false

                // Reset the view and drop the cached fragments while waiting for the result.
                binding?.apply {
                    if (viewAnimator.displayedChild != 0) viewAnimator.displayedChild = 0
                    // keys is copied to a list because removeFragments removes from the same map
                    // while iterating.
                    removeFragments(fragmentByNavigationEntry.keys.toList())
                    bottomNavigationView.menu.clear()
                    // Context and entry are only reset when a view exists; without one they keep
                    // their values.
                    currentContext = null
                    currentEntry = null
                }
            }

            state is ContentState -> {
                // When the context differs, every cached fragment is removed; when it is the same,
                // only those whose entries disappeared.
                val contextChanged = currentContext != state.context
                val navigationContext = state.context
                binding?.let {
                    val itemCount = it.bottomNavigationView.maxItemCount
                    // Entries beyond the bar's capacity are ignored, e.g. 7 entries with a maximum
                    // of 5 keep the first 5, and fragments cached for the last two are removed.
                    val filteredEntries = state.entries.take(itemCount)
                    val entriesToRemove = if (!contextChanged) {
                        // Same context: only remove the fragments of entries that are gone.
                        val entriesToKeep = filteredEntries.toSet()
                        // Subtraction builds a new map, so its keys can be removed from the cache
                        // safely.
                        val oldEntryToRemove = fragmentByNavigationEntry - entriesToKeep
                        oldEntryToRemove.keys
                    } else {
                        fragmentByNavigationEntry.keys.toList()
                    }
                    removeFragments(entriesToRemove)
                    // Rebuild bottom nav. icons and labels async.
                    lifecycleScope.launch {
                        // Runs in a coroutine, so the menu items may appear after the synchronous
                        // steps below have run.
                        val menu = it.bottomNavigationView.menu
                        menu.clear()
                        filteredEntries.forEachIndexed { index, entry ->
                            addMenuItem(menu, Menu.NONE, index, index, entry.title, entry.icon)
                        }
                    }
                }

                binding?.apply {
                    if (viewAnimator.displayedChild != 1) viewAnimator.displayedChild = 1
                }

                // The navigation event is consumed once; rendering the same state again, as after
                // view recreation, takes the else branch and only restores the checked tab.
                val event = state.navigationEvent
                    .getContentIfNotHandled()

                if (event != null) {
                    when (event) {
                        is SelectDefaultEntryEvent -> {
                            // With the same context and a live fragment the current tab is kept;
                            // otherwise the default tab is opened with force set.
                            if (!trySelectCurrentEntry(navigationContext)) selectTab(state.defaultIndex, force = true)
                        }

                        is SelectItemEvent -> {
                            selectTab(event.itemId, force = true)
                        }

                        is NavigateEvent -> {
                            if (!trySelectCurrentEntry(navigationContext)) selectTab(state.defaultIndex, force = true)
                            val request = event.request

                            val target = (request as? NavigationRequest.TargetRequest)?.target
                            val isProfileGate = (target as? Target.Layout)?.let {
                                // The profile gate is recognised only by this exact layout id,
                                // type and section.
                                it.id == "profilesgate" && it.type == "frontspace" && it.section == "main"
                            } ?: false
                            if (isProfileGate) {
                                // Opens the gate in the child currently shown in the frame when it
                                // can handle requests; otherwise the parent delegate opens it.
                                val delegate = childFragmentManager.findFragmentById(frameLayoutTargetId) as? NavigationDelegate
                                if (delegate != null) {
                                    delegate.openRequest(request)
                                } else {
                                    openInNewScreen(request)
                                }
                            } else {
                                fetchParentDelegate(NavigationDelegate::class.java)?.openRequest(request)
                            }
                        }
                    }
                    // We need to save the context to be able to know if same context is provided again
                    // in case of config change (destroyed and recreated layout).
                    currentContext = navigationContext
                } else {
                    // Without a new event the state is not reapplied, only the current entry is
                    // checked again if the context is unchanged.
                    trySelectCurrentEntry(navigationContext)
                }
            }

            state is ErrorState -> {
                // The error screen disables the back callback, so back presses go to the next
                // handler.
                backPressedCallback.isEnabled = false
                binding?.apply {
                    bindState(
                        errorLayout,
                        state.error,
                        iconsHelper,
                        iconsProvider,
                    )
                    if (viewAnimator.displayedChild != 2) viewAnimator.displayedChild = 2
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
        lastState = state
    }

    /**
     * If we can't display fragment because context switched, request to open the view in new screen.
     */
    private fun openInNewScreen(request: NavigationRequest) {
        // Does nothing when no parent NavigationDelegate exists.
        val delegate = fetchParentDelegate(NavigationDelegate::class.java)
        delegate?.openRequest(request)
    }

    private fun removeFragments(entries: Collection<NavigationEntry>) {
        // An empty collection opens no transaction.
        if (entries.isNotEmpty()) {
            val transaction = childFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit,
                )
            // Entries without a cached fragment are skipped, and each removed fragment leaves the
            // cache and the manager in the same transaction.
            entries.forEach { entry ->
                fragmentByNavigationEntry.remove(entry)?.let { transaction.remove(it) }
            }
            // commitNow applies the removal at once, before the menu rebuild or any showFragment
            // that follows.
            transaction.commitNow()
        }
    }

    private fun showFragment(entry: NavigationEntry, fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()

        fragment.enterTransition = TabTransition()
        // A fragment with a host is already in the manager, as a detached cached tab is; one
        // without a host is new.
        val replace = fragment.host != null

        // A fragment without host is added, a cached one is shown again.
        if (!replace) {
            // create new instance, remove existing one
            fragmentByNavigationEntry.remove(entry)?.let { transaction.remove(it) }
        }

        // Detach currently displayed fragment if any.
        childFragmentManager.findFragmentById(frameLayoutTargetId)?.let {
            it.exitTransition = TabTransition()
            // Detaching keeps the fragment in the manager without its view, so it can be attached
            // again as a cached tab.
            transaction.detach(it)
        }

        if (!replace) {
            // Register fragment to display
            fragmentByNavigationEntry[entry] = fragment

            // Add new fragment which will be attached.
            transaction.add(frameLayoutTargetId, fragment, null)
        } else {
            // The cached fragment's view is shown again: apply the insets to it.
            transaction.attach(fragment)
            // The attached fragment gets a new view, so insets are requested after the commit,
            // once that view exists.
            transaction.runOnCommit {
                fragment.view?.let { ViewInsetsCompat.requestApplyInsets(it) }
            }
        }

        // commitNow applies the transaction synchronously, so findFragmentById sees the new tab at
        // once.
        transaction.show(fragment)

        transaction.commitNow()
    }

    /**
     * If existing state is the same than current state, just select the right entry.
     */
    private fun trySelectCurrentEntry(navigationContext: NavigationContext) =
        if (currentContext == navigationContext) {
            val currentEntry1 = currentEntry
            val entries = viewModel.currentState?.entries
            val indexOf = if (currentEntry1 != null && entries != null) {
                // An entry that is no longer in the list gives -1 and the method returns false.
                entries.indexOf(currentEntry1)
            } else {
                -1
            }
            val currentFragment = childFragmentManager.findFragmentById(frameLayoutTargetId)
            if (currentFragment != null && indexOf != -1) {
                binding?.apply {
                    bottomNavigationView.setOnItemSelectedListener(null)
                    bottomNavigationView.setOnItemReselectedListener(null)
                    bottomNavigationView.selectedItemId = indexOf
                    bottomNavigationView.setOnItemSelectedListener(onItemSelectedListener)
                    bottomNavigationView.setOnItemReselectedListener(onItemReselectedListener)
                    updateCurrentEntry(indexOf)
                }
                true
            } else {
                false
            }
        } else {
            false
        }

    /**
     * Also sets whether back presses are caught: with default 0, selecting 2 enables the callback,
     * selecting 0 disables it, and no default (-1) or no state leaves it disabled.
     */
    private fun updateCurrentEntry(index: Int) {
        currentEntry = viewModel.getEntry(index)

        // Enabled only when another entry than the default one is selected.
        val backCallbackEnabled = viewModel.currentState?.run {
            defaultIndex != -1 && index != defaultIndex
        } ?: false
        backPressedCallback.isEnabled = backCallbackEnabled
    }

    companion object {
        /**
         * The container holding the tab content; showFragment, trySelectCurrentEntry and the
         * profile gate lookup all read the current tab from it.
         */
        val frameLayoutTargetId = R.id.frameLayout_home_target

        /**
         * Instance state keys written in onSaveInstanceState and read back in onCreate.
         */
        private const val STATE_CURRENT_NAVIGATION_ENTRY = "STATE_CURRENT_NAVIGATION_ENTRY"
        private const val STATE_CURRENT_NAVIGATION_CONTEXT = "STATE_CURRENT_NAVIGATION_CONTEXT"
        private const val STATE_FRAGMENT_BY_NAVIGATION_ENTRY = "STATE_FRAGMENT_BY_NAVIGATION_ENTRY"

        /**
         * Request to navigate to a context.
         */
        const val ARG_NAVIGATION_REQUEST = "ARG_NAVIGATION_REQUEST"

        /**
         * The request may be null: onCreate then asks the view model for its default navigation.
         */
        fun newInstance(navigationRequest: NavigationRequest?): HomeFragment =
            HomeFragment().apply { arguments = bundleOf(ARG_NAVIGATION_REQUEST to navigationRequest) }
    }
}
