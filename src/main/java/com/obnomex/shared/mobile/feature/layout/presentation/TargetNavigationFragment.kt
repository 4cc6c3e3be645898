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
import base.BaseFragment
import com.obnomex.component.layout.presentation.TargetNavigationViewModel
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.google.android.play.core.appupdate.e_2
import event.DestinationEvent
import event.NavigationEvent
import event.RequestEvent
import event.Event
import event.EventObserver
import app.layout3.ActivityDestination
import navigation.AndroidDestinationFactory
import navigation.DialogDestination
import app.layout3.FragmentDestination
import navigation.IntentDestination
import app.layout3.NavigationRequestHandler
import navigation.Navigator
import com.obnomex.component.navigation.domain.NoDestination
import app.layout3.UriDestination
import hu.welnovik.android.rtlmost.R
import scope.fragmentScope
import scope.scopedViewModelFactory
import stories.StoriesProvider
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import ui.BackPressHandler
import ui.NavigationVisibilityController
import urilauncher.UriLauncher

class TargetNavigationFragment :
    BaseFragment(),
    NavigationRequestHandler,
    Navigator,
    NavigationVisibilityController,
    BackPressHandler {

    // injected via toothpick
    private val uriLauncher: UriLauncher by inject()
    private val androidDestinationFactory: AndroidDestinationFactory by inject()
    private val storiesProvider: StoriesProvider by inject()

    private val viewModel: TargetNavigationViewModel by viewModels(factoryProducer = scopedViewModelFactory())
    private val requestSource: MutableLiveData<Event<NavigationRequest>> = MutableLiveData()
    private var navigationVisibilityLockBackstackLevel: Int? = null
    private lateinit var backStackChangedListener: FragmentManager.OnBackStackChangedListener
    var pendingFragment: Fragment? = null

    /**
     * Consecutive requests that are equal by equals are delivered only once.
     */
    private val requestStream: LiveData<Event<NavigationRequest>> = requestSource.distinctUntilChanged()
    /**
     * True when nested inside another fragment; computed once, on first use.
     */
    private val showsBackButton by lazy(LazyThreadSafetyMode.NONE) { parentFragment != null }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, fragmentScope())
        // getInt needs a default, so -1 stands for "no lock" and takeIf turns it back into null. A
        // missing bundle or missing key also gives null.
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
        // Written only while a lock is held, so a restored bundle without the key means no lock.
        navigationVisibilityLockBackstackLevel?.let {
            outState.putInt(Key.NAVIGATION_VISIBILITY_LOCK_BACKSTACK_LEVEL, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigation shows unless a lock survived from the saved state.
        propagateVisibility(navigationVisibilityLockBackstackLevel == null)

        viewModel.navigationEvents.observe(viewLifecycleOwner, EventObserver { handleEvent(it) })
        requestStream
            .observe(viewLifecycleOwner) { event ->
                event.contentIfNotHandled?.let { handleNavigationRequest(it) }
            }

        // A fragment queued before the view existed is shown once as the primary one, then cleared
        // so a recreated view does not show it again.
        pendingFragment?.let { showFragment(it, true) }
        pendingFragment = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view so a stale fragment is not shown when the next view is created.
        pendingFragment = null
    }

    override fun onStart() {
        super.onStart()
        backStackChangedListener = FragmentManager.OnBackStackChangedListener {
            // Rebuilt on every onStart and removed in onStop, so it is registered only while
            // started. After a restart, an active lock keeps propagating hidden.
            propagateVisibility(navigationVisibilityLockBackstackLevel == null)
        }
        childFragmentManager.addOnBackStackChangedListener(backStackChangedListener)
    }

    override fun onStop() {
        super.onStop()
        // Guard against reading the lateinit field before onStart has assigned it.
        if (::backStackChangedListener.isInitialized) {
            childFragmentManager.removeOnBackStackChangedListener(backStackChangedListener)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false when the current child is absent or is not a BackPressHandler.
        return (childFragmentManager.findFragmentById(R.id.frameLayout_targetNavigation) as? BackPressHandler)?.onBackPressed() ?: false
    }

    private fun handleEvent(it: NavigationEvent) {
        when (it) {
            is DestinationEvent -> {
                when (
                    val destination = androidDestinationFactory.create(
                        requireContext(),
                        it.destination,
                        childFragmentManager.findFragmentByTag(TAG_ROOT) == null,
                        showsBackButton
                    )
                ) {
                    is FragmentDestination -> {
                        e_2.z(parentFragmentManager)
                        // A destination that is not added to the back stack is shown as primary.
                        showFragment(destination.fragment, !destination.addToBackStack)
                    }
                    is DialogDestination -> {
                        val fm = parentFragmentManager
                        val fragment = fm.findFragmentByTag(destination.tag)
                        // With dismissExisting, any dialog under the same tag is dismissed and
                        // replaced. Otherwise the dialog is shown only when no fragment holds that
                        // tag, so duplicates are avoided.
                        if (destination.dismissExisting) {
                            (fragment as? DialogFragment)?.dismiss()
                            destination.dialog.setTargetFragment(this, -1)
                            destination.dialog.show(parentFragmentManager, destination.tag)
                        } else if (fragment == null) {
                            destination.dialog.setTargetFragment(this, -1)
                            destination.dialog.show(parentFragmentManager, destination.tag)
                        }
                    }
                    is UriDestination -> uriLauncher.launch(requireContext(), destination.uri, false)
                    is ActivityDestination -> e_2.d0(this, destination.intent)
                    is IntentDestination -> e_2.e0(this, destination.intent)
                    NoDestination -> {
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
            childFragmentManager.T(TAG_ROOT)
            childFragmentManager.beginTransaction()
                .apply {
                    f(newFragment, R.id.frameLayout_targetNavigation, TAG_ROOT)
                    n(newFragment)
                }
                .d()
        } else {
            childFragmentManager.beginTransaction()
                .apply {
                    setCustomAnimations(
                        R.animator.fragment_slide_left_enter,
                        R.animator.fragment_slide_left_exit,
                        R.animator.fragment_slide_right_enter,
                        R.animator.fragment_slide_right_exit
                    )
                    f(newFragment, R.id.frameLayout_targetNavigation, null)
                    n(newFragment)
                    // Only the first entry pushed onto an empty back stack is named TAG_ROOT;
                    // later entries are unnamed.
                    addToBackStack(if (childFragmentManager.backStackEntryCount == 0) TAG_ROOT else null)
                }
                .d()
        }
    }

    override fun handleNavigationRequest(request: NavigationRequest): Boolean {
        val targetViewModel = viewModel
        var wasBackNavigationExecuted = false
        if (request.isBackNavigation) {
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.S()
                wasBackNavigationExecuted = true
            }
            // Marked pending only when this container's back stack was empty, e.g.
            // backStackEntryCount 0 gives true.
            request.setPendingBackNavigation(!wasBackNavigationExecuted)
        }

        if (!request.isForced) {
            // A non-forced request goes to the parent handler first; if the parent consumes it,
            // this container does nothing more.
            val parentHandler = findParentOfType(NavigationRequestHandler::class.java) as NavigationRequestHandler?
            if (parentHandler != null && parentHandler.handleNavigationRequest(request)) {
                return true
            }
            // If the back navigation already ran here, this falls through to the unconditional
            // handling below and returns true. Otherwise it returns true only if the view model
            // accepts the request.
            if (!wasBackNavigationExecuted) {
                val isHandled = targetViewModel.canHandleNavigationRequest(request)
                if (isHandled) {
                    targetViewModel.handleNavigationRequest(request)
                }
                return isHandled
            }
        }

        // Forced requests skip the parent and are always handled here.
        targetViewModel.handleNavigationRequest(request)
        return true
    }

    /**
     * Example: hidden at backStackEntryCount 2 sets the lock to 2. A later call at count 3 is
     * ignored, while a call at count 2 or lower still applies.
     */
    override fun setNavigationVisible(isVisible: Boolean) {
        // Hiding locks visibility changes to back stack levels not deeper than the one it was hidden at
        if (navigationVisibilityLockBackstackLevel == null || navigationVisibilityLockBackstackLevel!! >= childFragmentManager.backStackEntryCount) {
            if (!isVisible) {
                navigationVisibilityLockBackstackLevel = childFragmentManager.backStackEntryCount
            }
            propagateVisibility(isVisible)
        }
    }

    override fun navigate(request: NavigationRequest) {
        requestSource.l(Event(request))
    }

    /**
     * Does nothing when the lookup finds no controller.
     */
    private fun propagateVisibility(isVisible: Boolean) {
        (findParentOfType(NavigationVisibilityController::class.java) as NavigationVisibilityController?)
            ?.setNavigationVisible(isVisible)
    }

    private companion object {
        object Key {
            const val NAVIGATION_VISIBILITY_LOCK_BACKSTACK_LEVEL = "NAVIGATION_VISIBILITY_LOCK_BACKSTACK_LEVEL"
        }
        private const val TAG_ROOT = "root"
    }
}
