/*
 * Hosts the home screen: a bottom navigation bar whose tabs come from HomeViewModel, with one
 * child fragment per tab kept in fragmentByNavigationEntry. The view model's state drives render,
 * which picks one of three ViewAnimator pages (0 loading, 1 content, 2 error) and rebuilds the
 * menu, while one-shot effects switch tabs, restore a cached tab fragment, or build a new one
 * through DestinationFactory. Leaving a tab detaches its fragment rather than removing it, so
 * returning to it restores the same instance. The tab map, current entry and context are saved and
 * restored across recreation, and the back callback returns to the default tab.
 */
package fr.m6.m6replay.feature.home.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.navigation.presentation.NavigationContext
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.tornado.widget.AlertView
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.fragmentFactoryProducer
import androidx.fragment.app.viewModels
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import fragment.intent.startActivitySafely
import fr.m6.m6replay.feature.home.presentation.viewmodel.HomeViewModel
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.BottomNavigationServiceIconType
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import app.layout3.DestinationFactory
import fr.m6.m6replay.feature.layout.presentation.TargetNavigationFragment
import fr.m6.m6replay.fragment.BaseFragment
import app.resources4.AnimationResources
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds
import app.layout3.ActivityDestination
import app.layout3.Destination2
import app.layout3.DialogFragmentDestination
import app.layout3.EmptyDestination
import app.layout3.FragmentDestination
import app.layout3.NavigationListener
import app.layout3.RefreshCapability
import app.layout3.RefreshEnabledListener
import app.layout3.UriDestination
import fragment.args.findParentOfType
import fragment.args.findTargetOrParentOfType
import navigation.NavigationGuard
import rating.AppRatingFragment
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import transition.TabSwitchTransition
import java.util.ArrayList
import java.util.LinkedHashMap

class HomeFragment : BaseFragment(), NavigationGuard, RefreshEnabledListener {

    companion object {
        private const val ARG_NAVIGATION_REQUEST = "ARG_NAVIGATION_REQUEST"

        /**
         * The request is only read in onCreate when there is no saved state, so a recreated
         * fragment does not send it to the view model again.
         */
        fun newInstance(navigationRequest: NavigationRequest?) = HomeFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_NAVIGATION_REQUEST, navigationRequest)
            }
        }

        /**
         * Frame that holds the displayed tab fragment; currentFragment and selectCurrentEntry look
         * the fragment up by this id.
         */
        private val containerId = ViewIds.frameLayout_home_target

        private const val STATE_CURRENT_NAVIGATION_ENTRY = "STATE_CURRENT_NAVIGATION_ENTRY"
        private const val STATE_CURRENT_NAVIGATION_CONTEXT = "STATE_CURRENT_NAVIGATION_CONTEXT"
        private const val STATE_FRAGMENT_BY_NAVIGATION_ENTRY = "STATE_FRAGMENT_BY_NAVIGATION_ENTRY"
    }

    internal val viewModel: HomeViewModel by viewModels(factoryProducer = fragmentFactoryProducer)

    private val serviceIconType: ServiceIconType by inject(BottomNavigationServiceIconType::class)
    private val uriLauncher: UriLauncher by inject()
    private val androidDestinationFactory: DestinationFactory by inject()

    /**
     * Created disabled; updateBackCallback enables it only while a tab other than the default one
     * is selected. Handling back emits ChangeTab, which the effect observer turns into
     * selectTab(defaultIndex, false), and that selection disables the callback again.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val content = viewModel.currentContent()
            if (content != null) {
                viewModel.emitEffect(HomeViewModel.Effect.ChangeTab(content.defaultIndex))
            }
        }
    }

    private val iconsHelper: IconsHelper by inject()

    /**
     * Null outside the view lifecycle, so every view access in render and the tab helpers first
     * checks it.
     */
    private var bindings: ViewHolder? = null
    /**
     * Last state drawn on the current view; onViewCreated compares against it so a state already
     * rendered is not drawn twice.
     */
    private var lastState: HomeViewModel.State? = null

    /**
     * Tab fragments by entry, assigned in onCreate before any read; an entry leaves the map only
     * through removeFragments or showFragment.
     */
    private lateinit var fragmentByNavigationEntry: LinkedHashMap<NavigationEntry, Fragment>
    private var currentEntry: NavigationEntry? = null
    private var currentContext: NavigationContext? = null
    private val currentFragment: Fragment?
        get() = childFragmentManager.findFragmentById(containerId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the inject delegates above; they must not be read before this runs.
        Toothpick.inject(this, openFragmentScope(this))

        currentEntry = savedInstanceState?.getParcelable(STATE_CURRENT_NAVIGATION_ENTRY)
        currentContext = savedInstanceState?.getParcelable(STATE_CURRENT_NAVIGATION_CONTEXT)

        val fragmentManager = childFragmentManager

        // Each saved bundle holds an entry under "key" and a fragment reference under "value"; the
        // reference is resolved through the child fragment manager, and pairs whose entry or
        // fragment cannot be found are dropped.
        fragmentByNavigationEntry = savedInstanceState?.getParcelableArrayList<Bundle>(STATE_FRAGMENT_BY_NAVIGATION_ENTRY)
            ?.mapNotNull { bundle ->
                val entry: NavigationEntry? = bundle.getParcelable("key")
                val fragment = entry?.let { fragmentManager.getFragment(bundle, "value") }
                if (entry != null && fragment != null) {
                    Pair(entry, fragment)
                } else {
                    null
                }
            }
            ?.toMap(LinkedHashMap())
            ?: LinkedHashMap()

        if (savedInstanceState == null) {
            val navigationRequest: NavigationRequest? = requireArguments().getParcelable(ARG_NAVIGATION_REQUEST)
            viewModel.requestRefresh(navigationRequest)
        }

        // Observed with the fragment as owner, not the view, so render can run while no view
        // exists; it then only updates fields and onViewCreated draws the state later.
        viewModel.state.observe(this) { result ->
            render(result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutResources.fragment_z_home, container, false)
        val bindings = ViewHolder(view)
        // Menu item ids equal entry indexes, as set in render. Returning false from the selected
        // listener keeps the bar from marking the item; a reselection is first offered to the
        // displayed fragment if it can refresh.
        val itemClickListener = { menuItem: MenuItem, reselected: Boolean ->
            val currentFragment = currentFragment
            if (reselected && currentFragment is RefreshCapability && currentFragment.canRefresh()) {
                // The displayed fragment handled the reselection itself
                true
            } else {
                // Tells openEntry whether a cached fragment exists, so the loading indicator can
                // be skipped.
                val hideLoading = hasFragment(menuItem.itemId)
                val handled = viewModel.openEntry(menuItem.itemId, false, hideLoading, reselected)
                if (handled) {
                    updateBackCallback(menuItem.itemId)
                }
                handled
            }
        }
        // Listeners are stored in the holder so selectItem can detach and reattach the same
        // instances.
        bindings.itemSelectedListener = NavigationBarView.OnItemSelectedListener { item ->
            itemClickListener(item, false)
        }
        bindings.itemReselectedListener = NavigationBarView.OnItemReselectedListener { item ->
            itemClickListener(item, true)
        }
        bindings.bottomNavigation.setOnItemSelectedListener(bindings.itemSelectedListener)
        bindings.bottomNavigation.setOnItemReselectedListener(bindings.itemReselectedListener)
        with(bindings.alertView) {
            setTitle(getString(StringResources.all_genericError_title))
            setMessage(getString(StringResources.all_genericError_message))
            setPrimaryAction(getString(StringResources.all_retry), null, null)
            // The error page's retry button asks the view model to load again.
            setPrimaryActionClickListener(viewModel::retry)
        }
        this.bindings = bindings

        // Bound to the view lifecycle, so the callback is unregistered when the view is destroyed
        // and registered again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // Each effect is consumed once; a null content means it was already handled, for instance
        // by an earlier view.
        viewModel.effect.observe(viewLifecycleOwner) { event ->
            when (val effect = event.getContentIfNotHandled()) {
                is HomeViewModel.Effect.ChangeTab -> {
                    selectTab(effect.index, false)
                }
                is HomeViewModel.Effect.RestoreContent -> {
                    // Restoring only happens if a fragment for that entry is still cached;
                    // otherwise the effect does nothing.
                    val fragment = fragmentByNavigationEntry[effect.entry]
                    if (fragment != null) {
                        showFragment(effect.entry, fragment)
                    }
                }
                is HomeViewModel.Effect.ReplaceContent -> {
                    val destinationFactory = androidDestinationFactory
                    val command = destinationFactory.createDestination(requireContext(), effect.destination, true, false)
                    handleCommand(effect.entry, command)
                }
                is HomeViewModel.Effect.OpenInNewScreen -> {
                    openInNewScreen(effect.navigationRequest)
                }
                null -> {}
            }
        }

        // Add AppRatingFragment
        with(parentFragmentManager) {
            // The tag check keeps a second AppRatingFragment from being added each time the view
            // is recreated.
            if (findFragmentByTag("TAG_AppRatingFragment") == null) {
                beginTransaction().run {
                    add(AppRatingFragment(), "TAG_AppRatingFragment")
                    commit()
                }
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindings = null
        // Clearing lastState makes onViewCreated render the current state again on the next view.
        lastState = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_CURRENT_NAVIGATION_ENTRY, currentEntry)
        outState.putParcelable(STATE_CURRENT_NAVIGATION_CONTEXT, currentContext)
        val fragments = fragmentByNavigationEntry
        val fragmentManager = childFragmentManager
        // putFragment stores a reference, not the fragment itself, so each mapped fragment must
        // still belong to childFragmentManager; iteration order of the map is kept in the saved
        // list.
        fragments.map {
            val bundle = Bundle()
            bundle.putParcelable("key", it.key)
            fragmentManager.putFragment(bundle, "value", it.value)
            bundle
        }.let { list ->
            outState.putParcelableArrayList(STATE_FRAGMENT_BY_NAVIGATION_ENTRY, ArrayList(list))
        }
    }

    override fun onStart() {
        super.onStart()
        // Every start, including coming back from the background, lets the view model decide
        // whether to reload.
        viewModel.checkAutoRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Render the current state if it was not rendered on this view yet
        val state = viewModel.state.value
        if (state != null && state != lastState) {
            render(state)
        }
    }

    /**
     * Eager requests always go to the view model. Otherwise a parent guard gets the first chance,
     * and this fragment accepts only requests that match an entry of the current navigation.
     */
    override fun canHandle(request: NavigationRequest): Boolean {
        if (request.popRequest) {
            request.popRequest = true
        }

        return if (request.eager) {
            viewModel.handleNavigationRequest(request)
            true
        } else {
            val guard = findParentOfType(NavigationGuard::class.java)
            if (null != guard && guard.canHandle(request)) {
                // A parent navigation guard handled the request
                true
            } else {
                // We only handle the request if we can handle it
                val content = viewModel.currentContent()
                // Without content there is nothing to match, so -1 makes the request refused.
                val index = when {
                    content != null -> viewModel.indexOfRequest(content.navigation, request)
                    else -> -1
                }

                if (index > -1) {
                    viewModel.handleNavigationRequest(request)
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Hides or shows the bottom bar; without a view the call has no effect.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        bindings?.let { bindings ->
            val visibility = if (enabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
            bindings.bottomNavigation.visibility = visibility
        }
    }

    //region Private methods

    private fun render(state: HomeViewModel.State) {
        // Every branch stores the state in lastState at the end, even when no view exists.
        when (state) {
            HomeViewModel.State.Loading -> {
                // Back navigation to the default tab makes no sense while no tabs are shown.
                backPressedCallback.isEnabled = false

                val bindings = bindings
                if (bindings != null) {
                    showPage(bindings, 0)
                    // All cached tab fragments are removed and the current entry and context are
                    // reset, so the next content starts from a blank menu.
                    removeFragments(fragmentByNavigationEntry.keys.toList())
                    bindings.bottomNavigation.menu.clear()
                    currentContext = null
                    currentEntry = null
                }
            }

            is HomeViewModel.State.Content -> {
                val navigationContext = state.context
                val entries = state.navigation

                val bindings = bindings
                if (bindings != null) {
                    // Entries beyond the bar's capacity are not shown; for example with seven
                    // entries and a capacity of five, only the first five become tabs.
                    val limitEntries = entries.take(bindings.bottomNavigation.maxItemCount)
                    // For the same context, only fragments of entries no longer shown are removed,
                    // e.g. cached A, B, C with new tabs A, C removes only B. A different context
                    // removes every cached fragment.
                    val entriesToRemove = when (currentContext) {
                        navigationContext -> fragmentByNavigationEntry.toMutableMap().apply {
                            // Keep displayed entries
                            keys.removeAll(limitEntries.toSet())
                        }.keys

                        else -> fragmentByNavigationEntry.keys.toList()
                    }
                    removeFragments(entriesToRemove)
                    bindings.bottomNavigation.menu.clear()
                    limitEntries.forEachIndexed { index, entry ->
                        bindings.bottomNavigation.menu.add(0, index, index, entry.label).apply {
                            icon = iconsHelper.loadDrawable(requireContext(), entry.icon, serviceIconType)
                            isChecked = currentEntry?.id == entry.id
                        }
                    }
                }

                if (bindings != null) {
                    showPage(bindings, 1)
                }

                // The default-index event is consumed once, so a re-render of the same state only
                // re-selects the current entry instead of switching tabs.
                val defaultIndex = state.data.getContentIfNotHandled()
                if (defaultIndex != null) {
                    when (defaultIndex) {
                        is HomeViewModel.DefaultIndex.Forced -> {
                            selectTab(defaultIndex.index, true)
                        }

                        is HomeViewModel.DefaultIndex.DefaultWithNavigationRequest -> {
                            val request = defaultIndex.navigationRequest

                            // The previously selected tab is kept when it still belongs to this
                            // context; otherwise the state's default tab is opened.
                            if (!selectCurrentEntry(navigationContext)) {
                                selectTab(state.defaultIndex, true)
                            }

                            // Handle the requested navigation after the default tab has been selected
                            val handledByNestedFragment = if (request is NavigationRequest.TargetRequest) {
                                val target = request.target
                                when {
                                    // Only a Layout target with exactly these id, type and section
                                    // values is passed to the displayed fragment. Every other
                                    // request is opened in a new screen.
                                    target is Target.Layout && target.id == "profilesgate" && target.type == "frontspace" && target.section == "main" -> {
                                        true
                                    }

                                    else -> false
                                }
                            } else {
                                false
                            }

                            // The nested fragment only receives the request if it implements
                            // NavigationListener; otherwise the request goes up the hierarchy like
                            // any other.
                            if (handledByNestedFragment) {
                                // Let the displayed fragment handle the request if it can navigate
                                val currentFragment = currentFragment
                                if (currentFragment is NavigationListener) {
                                    currentFragment.navigate(request)
                                } else {
                                    openInNewScreen(request)
                                }
                            } else {
                                // Directly handle request for other contents
                                openInNewScreen(request)
                            }
                        }

                        is HomeViewModel.DefaultIndex.None -> {
                            if (!selectCurrentEntry(navigationContext)) {
                                selectTab(state.defaultIndex, true)
                            }
                        }
                    }

                    // Updated after the selection above, so selectCurrentEntry compares against
                    // the previous context and a new context never reuses the old entry.
                    currentContext = navigationContext
                } else {
                    // Happens when the event was already consumed, typically when a recreated view
                    // redraws the same state.
                    selectCurrentEntry(navigationContext)
                }
            }

            HomeViewModel.State.Error -> {
                backPressedCallback.isEnabled = false

                val bindings = bindings
                if (bindings != null) {
                    // Page 2 is the AlertView configured in onCreateView.
                    showPage(bindings, 2)
                }
            }
        }

        lastState = state
    }

    private fun openInNewScreen(request: NavigationRequest) {
        // Goes to the target fragment or a parent implementing NavigationListener; when none
        // exists the request is dropped.
        findTargetOrParentOfType(NavigationListener::class.java)
            ?.navigate(request)
    }

    private fun selectTab(index: Int, animate: Boolean) {
        val bindings = bindings ?: return
        // Read before the selection changes, so openEntry learns whether the index was already
        // selected, i.e. a reselection.
        val checkedItemId = bindings.bottomNavigation.selectedItemId
        selectItem(bindings, index)

        val hideLoading = hasFragment(index)
        viewModel.openEntry(index, animate, hideLoading, checkedItemId == index)
    }

    private fun hasFragment(index: Int): Boolean {
        // True only when the index maps to an entry and that entry has a cached fragment.
        return viewModel.getEntryAt(index)?.let { fragmentByNavigationEntry[it] } != null
    }

    private fun removeFragments(entriesToRemove: Collection<NavigationEntry>) {
        // Nothing is committed for an empty collection; entries without a cached fragment are
        // skipped inside the single transaction.
        if (entriesToRemove.isNotEmpty()) {
            childFragmentManager.beginTransaction().run {
                setCustomAnimations(
                    AnimationResources.slide_in_right,
                    AnimationResources.fade_out_behind,
                    AnimationResources.fade_in_behind,
                    AnimationResources.slide_out_right
                )
                entriesToRemove.forEach { entry ->
                    fragmentByNavigationEntry.remove(entry)?.let {
                        remove(it)
                    }
                }
                commit()
            }
        }
    }

    private fun handleCommand(entry: NavigationEntry, command: Destination2) {
        when (command) {
            is FragmentDestination -> {
                // Tab content is wrapped in TargetNavigationFragment before being shown in the
                // container.
                showFragment(entry, TargetNavigationFragment.newInstance(command.fragment))
            }

            is DialogFragmentDestination -> {
                val target = command.fragment
                // A request code of -1 is used; the target link lets the dialog reach this
                // fragment.
                target.setTargetFragment(this, -1) // Give direct access to the fragment that request to start the target
                // Dialogs are shown on the parent manager, tagged with their class name, so they
                // stay outside the tab container.
                target.show(parentFragmentManager, target.javaClass.canonicalName)
            }

            is UriDestination -> {
                uriLauncher.launchUri(requireContext(), command.uri, false)
            }

            is ActivityDestination -> {
                startActivitySafely(command.intent)
            }

            EmptyDestination -> {
                // Nothing to do for an empty destination
            }
        }
    }

    private fun showFragment(entry: NavigationEntry, fragment: Fragment) {
        childFragmentManager.beginTransaction().run {
            fragment.enterTransition = TabSwitchTransition()

            // A fragment with a host is one already added to the manager, i.e. a cached tab coming
            // back; a new instance has none.
            val ownFragment = fragment.host != null
            if (!ownFragment) {
                // Remove the fragment stored for this entry when the new one is not attached yet
                fragmentByNavigationEntry.remove(entry)?.let {
                    remove(it)
                }
            }

            val currentFragment = currentFragment
            if (currentFragment != null) {
                currentFragment.exitTransition = TabSwitchTransition()
                // Detaching keeps the fragment in the manager with its state, so it can later be
                // attached again; e.g. switching from tab A to a new tab B detaches A and adds B,
                // and a later RestoreContent for A detaches B and attaches A.
                detach(currentFragment)
            }

            if (ownFragment) {
                // Fragment is already known by the fragment manager, reattach it
                attach(fragment)
            } else {
                fragmentByNavigationEntry[entry] = fragment
                add(containerId, fragment)
            }
            show(fragment)
            // Making the shown tab the primary navigation fragment gives its child fragment
            // manager priority for back stack handling.
            setPrimaryNavigationFragment(fragment)
            commit()
        }
    }

    /**
     * @return True if there is a current entry that can select
     */
    private fun selectCurrentEntry(navigationContext: NavigationContext): Boolean {
        // Returns true only when the same context still applies, a fragment is displayed, and the
        // current entry is found in the view model's navigation; then only the bar's selection
        // changes, without an openEntry call.
        return if (currentContext != navigationContext) {
            // never select current entry for another context
            false
        } else {
            val entry = currentEntry
            val index = entry?.let { viewModel.currentContent()?.navigation?.indexOf(it) } ?: -1
            if (childFragmentManager.findFragmentById(containerId) == null || index == -1) {
                // Do not select unknown or null entry when there is not fragment displayed
                false
            } else {
                bindings?.let { bindings ->
                    // Only change selected entry without showing a specific fragment
                    selectItem(bindings, index)
                }
                true
            }
        }
    }

    /**
     * Assigning selectedItemId with listeners attached would call openEntry again, so they are
     * removed for the assignment and restored afterwards.
     */
    private fun selectItem(bindings: ViewHolder, index: Int) {
        with(bindings.bottomNavigation) {
            // Detach listeners so that selecting the item does not trigger them
            setOnItemSelectedListener(null)
            setOnItemReselectedListener(null)
            selectedItemId = index
            setOnItemSelectedListener(bindings.itemSelectedListener)
            setOnItemReselectedListener(bindings.itemReselectedListener)
        }
        // Also records the entry at this index as currentEntry.
        updateBackCallback(index)
    }

    private fun showPage(bindings: ViewHolder, index: Int) {
        // Assigning the same child again would replay the animator's in animation, so it is only
        // set on a change.
        if (bindings.viewAnimator.displayedChild != index) {
            bindings.viewAnimator.displayedChild = index
        }
    }

    private fun updateBackCallback(index: Int) {
        // Null when the index has no entry in the current content.
        currentEntry = viewModel.getEntryAt(index)

        val defaultIndex = viewModel.currentContent()?.defaultIndex ?: -1
        // Example: with default index 0, selecting index 2 enables the callback and selecting 0
        // disables it; without content the default is -1 and the callback stays disabled.
        backPressedCallback.isEnabled = defaultIndex != -1 && index != defaultIndex
    }

    //endregion

    class ViewHolder(view: View) {
        val viewAnimator: ViewAnimator = view.findViewById(ViewIds.viewAnimator_home)
        val bottomNavigation: BottomNavigationView = view.findViewById(ViewIds.bottomNavigation_home)
        val alertView: AlertView = view.findViewById(ViewIds.alertView_home)
        var itemSelectedListener: NavigationBarView.OnItemSelectedListener? = null
        var itemReselectedListener: NavigationBarView.OnItemReselectedListener? = null
    }
}
