/*
 * Hosts a child-fragment container and carries out navigation for it. View model events are turned
 * into destinations by an injected factory, and each destination becomes a child fragment, a
 * dialog on the parent manager, a launched URI or a started activity. Requests sent through
 * navigate() pass through LiveData to handleNavigationRequest, which may pop the child back stack,
 * offers the request to a parent handler and finally to the view model. A back stack level at
 * which navigation was hidden is kept, saved across recreation and released when that level is
 * popped, and visibility is forwarded to the nearest parent controller. Toothpick injection in
 * onCreate must come before any injected member or the view model is used.
 */
package com.obnomex.shared.mobile.feature.layout.presentation

import fragment.args.findParentOfType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.feature.layout.presentation.TargetNavigationViewModel
import com.obnomex.component.navigation.presentation.NavigationRequest
import fragment.args.dismissDialogs
import fragment.intent.startActivitySafely
import app.content.NavigationAction2.NavigateToDestination as DestinationEvent
import app.content.NavigationAction2 as NavigationEvent
import app.content.NavigationAction2.NavigateToRequest as RequestEvent
import event.Event
import event.EventObserver
import app.layout3.ActivityDestination
import app.layout3.DestinationFactory as AndroidDestinationFactory
import app.layout3.DialogFragmentDestination as DialogDestination
import app.layout3.FragmentDestination
import com.obnomex.component.navigation.presentation.NavigationRequestHandler
import com.obnomex.component.navigation.presentation.Navigator
import app.layout3.EmptyDestination
import app.layout3.UriDestination
import hu.welnovik.android.rtlmost.R
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer as scopedViewModelFactory
import stories.StoriesProvider
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import ui.BackPressHandler
import com.obnomex.component.navigation.presentation.NavigationVisibilityController
import fr.m6.m6replay.deeplink.UriLauncher

class TargetNavigationFragment :
    BaseFragment(),
    NavigationRequestHandler,
    Navigator,
    NavigationVisibilityController,
    BackPressHandler {

    // injected via toothpick
    private val uriLauncher: UriLauncher by inject()
    /**
     * Maps abstract destinations from view model events to the concrete kinds handled in
     * handleEvent.
     */
    private val androidDestinationFactory: AndroidDestinationFactory by inject()
    private val storiesProvider: StoriesProvider by inject()

    /**
     * The factory comes from the Toothpick scope, so this must not be read before onCreate has
     * opened that scope.
     */
    private val viewModel: TargetNavigationViewModel by viewModels(factoryProducer = scopedViewModelFactory())
    /**
     * Each request is wrapped in an Event so that contentIfNotHandled delivers it to the observer
     * at most once.
     */
    private val requestSource: MutableLiveData<Event<NavigationRequest>> = MutableLiveData()
    /**
     * Null means navigation is visible; otherwise it holds the child back stack entry count at
     * which navigation was hidden.
     */
    private var navigationVisibilityLockBackstackLevel: Int? = null
    /**
     * Created in onStart, so onStop must check isInitialized before removing it.
     */
    private lateinit var backStackChangedListener: FragmentManager.OnBackStackChangedListener
    /**
     * Set by newInstance and consumed in onViewCreated.
     */
    var pendingFragment: Fragment? = null

    private val requestStream: LiveData<Event<NavigationRequest>> = requestSource.distinctUntilChanged()
    /**
     * True when nested inside another fragment; computed once on first use from the main thread,
     * so no locking is needed.
     */
    private val showsBackButton by lazy(LazyThreadSafetyMode.NONE) { parentFragment != null }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment scope is opened here before injection, because the injected fields and the
        // view model factory resolve from it.
        Toothpick.inject(this, openFragmentScope(this))
        // A saved level is a back stack count and so never negative; the default -1 marks "nothing
        // saved" and is turned into null by takeIf.
        navigationVisibilityLockBackstackLevel = savedInstanceState
            ?.getInt(Key.NAVIGATION_VISIBILITY_LOCK_BACKSTACK_LEVEL, -1)
            ?.takeIf { it >= 0 }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_target_navigation,
            container,
            false
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navigationVisibilityLockBackstackLevel?.let {
            outState.putInt(Key.NAVIGATION_VISIBILITY_LOCK_BACKSTACK_LEVEL, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Visibility is pushed again on each new view, so a level restored from saved state hides
        // navigation straight away.
        propagateVisibility(navigationVisibilityLockBackstackLevel == null)

        // Both observers are tied to the view lifecycle, so events and requests are handled only
        // while the view exists.
        viewModel.events.observe(viewLifecycleOwner, EventObserver { handleEvent(it) })
        requestStream
            .observe(viewLifecycleOwner) { event ->
                event.contentIfNotHandled?.let { handleNavigationRequest(it) }
            }

        // The initial fragment is shown as primary and then cleared, so a later view recreation
        // does not add it again over the restored child state.
        pendingFragment?.let { showFragment(it, true) }
        pendingFragment = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pendingFragment = null
    }

    override fun onStart() {
        super.onStart()
        // When the stack shrinks below the lock level, the screen that hid navigation is gone and
        // the lock is released. Example: hidden at level 2, back press to 1, 2 > 1, so the lock
        // becomes null and visible is propagated.
        backStackChangedListener = FragmentManager.OnBackStackChangedListener {
            navigationVisibilityLockBackstackLevel?.let {
                if (it > childFragmentManager.backStackEntryCount) navigationVisibilityLockBackstackLevel = null
            }
            propagateVisibility(navigationVisibilityLockBackstackLevel == null)
        }
        childFragmentManager.addOnBackStackChangedListener(backStackChangedListener)
    }

    override fun onStop() {
        super.onStop()
        if (::backStackChangedListener.isInitialized) {
            childFragmentManager.removeOnBackStackChangedListener(backStackChangedListener)
        }
    }

    override fun handleBackPressed(): Boolean {
        // Back presses go to the current child in the container; false when it is missing or does
        // not handle back.
        return (childFragmentManager.findFragmentById(R.id.frameLayout_targetNavigation) as? BackPressHandler)?.handleBackPressed() ?: false
    }

    private fun handleEvent(it: NavigationEvent) {
        when (it) {
            is DestinationEvent -> {
                // The third argument is true while no root-tagged child exists yet, so the factory
                // can tell the first destination apart.
                when (
                    val destination = androidDestinationFactory.createDestination(
                        requireContext(),
                        it.destination,
                        childFragmentManager.findFragmentByTag(TAG_ROOT) == null,
                        showsBackButton
                    )
                ) {
                    is FragmentDestination -> {
                        // Open dialogs are dismissed before a new screen is shown; a destination
                        // not added to the back stack replaces the root.
                        parentFragmentManager.dismissDialogs()
                        showFragment(destination.fragment, !destination.addToBackStack)
                    }
                    is DialogDestination -> {
                        val fm = parentFragmentManager
                        val fragment = fm.findFragmentByTag(destination.tag)
                        // With replaceWithSameTag, any dialog under the same tag is dismissed and
                        // replaced. Otherwise the dialog is shown only when no fragment holds that
                        // tag, so duplicates are avoided.
                        if (destination.replaceWithSameTag) {
                            (fragment as? DialogFragment)?.dismiss()
                            // The dialog gets this fragment as its target, with -1 as the request
                            // code.
                            destination.fragment.setTargetFragment(this, -1)
                            destination.fragment.show(parentFragmentManager, destination.tag)
                        } else if (fragment == null) {
                            destination.fragment.setTargetFragment(this, -1)
                            destination.fragment.show(parentFragmentManager, destination.tag)
                        }
                    }
                    is UriDestination -> uriLauncher.launchUri(requireContext(), destination.uri, false)
                    is ActivityDestination -> startActivitySafely(destination.intent)
                    // An empty destination deliberately does nothing.
                    EmptyDestination -> {
                    }
                }
            }
            is RequestEvent -> {
                handleNavigationRequest(it.request)
            }
        }
    }

    fun showFragment(newFragment: Fragment, isPrimary: Boolean) {
        if (isPrimary) {
            // A primary fragment first pops every entry from the one named root upward, so it
            // becomes the only screen.
            childFragmentManager.popBackStack(TAG_ROOT, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            childFragmentManager.beginTransaction()
                .apply {
                    replace(R.id.frameLayout_targetNavigation, newFragment, TAG_ROOT)
                    setPrimaryNavigationFragment(newFragment)
                }
                .commit()
        } else {
            childFragmentManager.beginTransaction()
                .apply {
                    setCustomAnimations(
                        R.animator.fragment_slide_left_enter,
                        R.animator.fragment_slide_left_exit,
                        R.animator.fragment_slide_right_enter,
                        R.animator.fragment_slide_right_exit
                    )
                    replace(R.id.frameLayout_targetNavigation, newFragment, null)
                    setPrimaryNavigationFragment(newFragment)
                    // The first pushed entry is named root, so a later primary showFragment pops
                    // it and everything above it. Example: empty stack, push A named root, push B
                    // unnamed; a primary show then pops both.
                    addToBackStack(if (childFragmentManager.backStackEntryCount == 0) TAG_ROOT else null)
                }
                .commit()
        }
    }

    override fun handleNavigationRequest(request: NavigationRequest): Boolean {
        val targetViewModel = viewModel
        var wasBackNavigationExecuted = false
        // If this fragment pops, popRequest is cleared so a parent does not pop again; if its
        // stack is empty, the flag stays set for a parent to handle.
        if (request.popRequest) {
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStackImmediate()
                wasBackNavigationExecuted = true
            }
            request.popRequest = !wasBackNavigationExecuted
        }

        // Non-eager requests go to a parent first; eager ones skip parents and are always executed
        // here.
        if (!request.eager) {
            val parentHandler = findParentOfType(NavigationRequestHandler::class.java)
            if (parentHandler != null && parentHandler.handleNavigationRequest(request)) {
                return true
            }
            // Without a pop, the view model runs the request only if it can handle it. After a
            // pop, execution falls through to the end. Example: popRequest on a stack of 1, the
            // parent declines, then executeRequest runs and true is returned.
            if (!wasBackNavigationExecuted) {
                val isHandled = targetViewModel.canHandle(request)
                if (isHandled) {
                    targetViewModel.executeRequest(request)
                }
                return isHandled
            }
        }

        targetViewModel.executeRequest(request)
        return true
    }

    override fun setNavigationVisible(isVisible: Boolean) {
        // Hiding locks visibility changes to back stack levels not deeper than the one it was hidden at
        if (navigationVisibilityLockBackstackLevel == null || navigationVisibilityLockBackstackLevel!! >= childFragmentManager.backStackEntryCount) {
            navigationVisibilityLockBackstackLevel = if (isVisible) null else childFragmentManager.backStackEntryCount
            propagateVisibility(isVisible)
        }
    }

    override fun navigate(request: NavigationRequest) {
        // A new Event per call; LiveData keeps the latest value and hands it to the observer once
        // the view is observing.
        requestSource.value = Event(request)
    }

    private fun propagateVisibility(isVisible: Boolean) {
        // Goes to the nearest ancestor controller; nothing happens when there is none.
        findParentOfType(NavigationVisibilityController::class.java)
            ?.setNavigationVisible(isVisible)
    }

    companion object {
        private object Key {
            const val NAVIGATION_VISIBILITY_LOCK_BACKSTACK_LEVEL = "NAVIGATION_VISIBILITY_LOCK_BACKSTACK_LEVEL"
        }
        /**
         * Used both as the tag of the primary child fragment and as the name of the first back
         * stack entry.
         */
        private const val TAG_ROOT = "root"

        /**
         * The fragment is kept in pendingFragment and shown as the primary one once the view
         * exists; it is not in the arguments, so it is not restored after process recreation.
         */
        fun newInstance(fragment: Fragment) = TargetNavigationFragment().apply { pendingFragment = fragment }
    }
}
