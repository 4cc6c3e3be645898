/*
 * Hosts a child fragment container that shows navigation destinations and routes navigation
 * requests between parent guards, its view model and the child back stack. Requests arrive either
 * through navigate(), which feeds a LiveData mediator observed with the view lifecycle, or through
 * canHandle(). The view model turns requests into actions, and each NavigateToDestination becomes
 * a Destination2 that handleEffect shows as a fragment, dialog, URI or activity. Refresh
 * enablement is tracked as a back stack lock level, saved across instance state and forwarded to
 * the nearest parent RefreshEnabledListener.
 */
package fr.m6.m6replay.feature.layout.presentation

import app.content.NavigationAction2 as NavigationAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.component.navigation.presentation.NavigationRequestHandler
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fragment.intent.startActivitySafely
import event.Event
import event.EventObserver
import fr.m6.m6replay.fragment.BaseFragment
import fragment.args.dismissDialogs
import fragment.args.findParentOfType
import hu.welnovik.android.rtlmost.R
import app.layout3.ActivityDestination
import app.layout3.BackStackChangeListener
import app.layout3.Destination2
import app.layout3.DestinationFactory
import app.layout3.DialogFragmentDestination
import app.layout3.EmptyDestination
import app.layout3.FragmentDestination
import app.layout3.NavigationListener
import app.layout3.RefreshCapability
import app.layout3.RefreshEnabledListener
import app.layout3.UriDestination
import navigation.NavigationGuard
import toothpick.Toothpick
import toothpick.ktp.delegate.inject

internal class TargetNavigationFragment : BaseFragment(), NavigationGuard, NavigationRequestHandler,
    NavigationListener, RefreshEnabledListener, RefreshCapability {

    private val uriLauncher: UriLauncher by inject()
    private val androidDestinationFactory: DestinationFactory by inject()

    val viewModel: TargetNavigationViewModel
            by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Set by newInstance and shown as the root in onViewCreated, once the view exists; it is then
     * cleared so a recreated view does not show it again.
     */
    private var pendingFragment: Fragment? = null

    /**
     * Back stack depth at which refresh was disabled, or null when unlocked. setRefreshEnabled
     * acts only while the current depth is at or below it, so a screen pushed above the locking
     * one cannot change it. For example, disabling at depth 1 stores 1; a call at depth 2 is
     * ignored; after popping back to depth 1 calls apply again.
     */
    @JvmField
    internal var backstackLockLevel: Int? = null

    /**
     * navigate() writes here; the Event wrapper makes each request run once even when the observer
     * attaches again after the view is recreated.
     */
    private val navigationRequests = MutableLiveData<Event<NavigationRequest>>()
    private val navigationRequestResults = MediatorLiveData<Event<NavigationRequest>>().apply {
        addSource(navigationRequests) { value = it }
    }

    /**
     * Thread-unsafe lazy is enough because only main-thread lifecycle code reads it;
     * requireArguments throws if no arguments were set.
     */
    private val isEmbedded: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(KEY_IS_EMBEDDED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the injected delegates; uriLauncher and androidDestinationFactory are first read
        // from onViewCreated on, so this must stay in onCreate.
        Toothpick.inject(this, openFragmentScope(this))

        // -1 marks "no saved level": only a non-negative saved value restores a lock, anything
        // else leaves it null (unlocked).
        backstackLockLevel = savedInstanceState?.getInt(KEY_BACKSTACK_LOCK_LEVEL, -1)
            ?.takeIf { it >= 0 }

        childFragmentManager.addOnBackStackChangedListener(BackStackChangeListener(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Nothing is written while unlocked, so a restore reads the -1 default and stays unlocked.
        backstackLockLevel?.let { outState.putInt(KEY_BACKSTACK_LOCK_LEVEL, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_target_navigation,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If current lock is set by default or already after an backstack change, we reapply the
        // locked state.
        propagateVisibilityLock(backstackLockLevel == null)

        // NavigateToRequest goes back through canHandle, so parent guards and pop handling apply
        // before the view model executes it.
        viewModel.events.observe(viewLifecycleOwner, EventObserver { action ->
            when (action) {
                is NavigationAction.NavigateToDestination -> {
                    // Counts as a start destination only while no fragment tagged "root" is in the
                    // child manager.
                    val isStartDestination =
                        childFragmentManager.findFragmentByTag(TAG_PRIMARY_FRAGMENT) == null
                    androidDestinationFactory.createDestination(
                        requireContext(),
                        action.destination,
                        isStartDestination,
                        isEmbedded
                    )
                        .handleEffect()
                }
                is NavigationAction.NavigateToRequest -> {
                    // The Boolean result is not used here.
                    canHandle(action.request)
                }
            }
        })

        // Requests from navigate() go straight to the view model, skipping parent guards and pop
        // handling.
        navigationRequestResults.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { request ->
                viewModel.executeRequest(request)
            }
        }

        // Shown with replace=true, so it becomes the "root"-tagged content without a back stack
        // entry.
        pendingFragment?.let {
            showFragment(it, true)
        }

        pendingFragment = null
    }

    /**
     * replace=true pops the entry named "root" and every entry above it, and swaps the content
     * without a new back stack entry. The queued pop runs before the replace. If no entry is named
     * "root", nothing is popped. replace=false animates and pushes a new entry.
     */
    fun showFragment(fragment: Fragment, replace: Boolean) {
        if (replace) {
            val name = TAG_PRIMARY_FRAGMENT
            childFragmentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.frameLayout_targetNavigation, fragment, name)
            // As primary navigation fragment, its own child back stack is popped first on back
            // presses.
            fragmentTransaction.setPrimaryNavigationFragment(fragment)
            fragmentTransaction.commit()
        } else {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            // Order is enter, exit, pop enter, pop exit.
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.fade_out_behind,
                R.anim.fade_in_behind,
                R.anim.slide_out_right
            )
            fragmentTransaction.replace(
                R.id.frameLayout_targetNavigation,
                fragment,
                null
            )
            fragmentTransaction.setPrimaryNavigationFragment(fragment)
            // Only the first pushed entry is named "root", so a later replace unwinds it and all above.
            fragmentTransaction.addToBackStack(if (childFragmentManager.backStackEntryCount != 0) null else TAG_PRIMARY_FRAGMENT)
            fragmentTransaction.commit()
        }
    }

    /**
     * Returns whether this fragment or one of its parents took the request. Eager requests execute
     * locally at once; otherwise the nearest parent NavigationGuard is tried first, then a request
     * that caused a local pop is executed unconditionally, and only then does the view model
     * decide.
     */
    override fun canHandle(request: NavigationRequest): Boolean {
        var popBack = false

        // Manage pop back
        if (request.popRequest) {
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStackImmediate()
                popBack = true
            }
            // Clearing the flag after a local pop keeps parents that receive the same request from
            // popping too. With two entries: one pop, flag becomes false; with zero entries the
            // flag stays true for a parent.
            request.popRequest = !popBack
        }

        return if (request.eager) {
            // Force navigation
            viewModel.executeRequest(request)
            true
        } else {
            // Let parent navigator handle navigation if necessary
            findParentOfType<NavigationGuard>()?.let { parent ->
                if (parent.canHandle(request)) {
                    // Returns from canHandle, skipping the local fallback.
                    return true
                }
            }

            // Finally, fallback to current viewModel
            if (popBack) {
                // Ignore result, since we have handled a pop back request
                viewModel.executeRequest(request)
                true
            } else {
                // Base view model accepts every request, so this executes it and returns true
                // unless a subclass overrides canHandle.
                viewModel.process(request)
            }
        }
    }

    /** Screens that ask for a NavigationRequestHandler (item action sheets, search) reach the guard's path. */
    override fun handleNavigationRequest(request: NavigationRequest): Boolean = canHandle(request)

    /**
     * FragmentDestination dismisses parent dialogs first; addToBackStack=false takes the replace
     * path. Dialogs are shown in the parent manager with this fragment as target and request code
     * -1: with replaceWithSameTag any DialogFragment under the tag is dismissed first, otherwise a
     * dialog is shown only when the tag is free.
     */
    private fun Destination2.handleEffect() {
        when (this) {
            is FragmentDestination -> {
                parentFragmentManager.dismissDialogs()
                showFragment(fragment, !addToBackStack)
            }
            is DialogFragmentDestination -> {
                val current = parentFragmentManager.findFragmentByTag(tag)
                if (replaceWithSameTag) {
                    (current as? DialogFragment)?.dismiss()
                    fragment.setTargetFragment(this@TargetNavigationFragment, -1)
                    fragment.show(parentFragmentManager, tag)
                } else if (current == null) {
                    fragment.setTargetFragment(this@TargetNavigationFragment, -1)
                    fragment.show(parentFragmentManager, tag)
                }
            }
            is UriDestination -> uriLauncher.launchUri(
                requireContext(),
                uri,
                false
            )
            is ActivityDestination -> {
                this@TargetNavigationFragment.startActivitySafely(intent)
            }
            EmptyDestination -> {
                // nothing to do
            }
        }
    }

    /**
     * Only the fragment currently in the container is asked; any other fragment, or none, gives
     * false.
     */
    override fun canRefresh(): Boolean {
        val current = childFragmentManager.findFragmentById(R.id.frameLayout_targetNavigation)
        return current is RefreshCapability && current.canRefresh()
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        // Enabling clears the lock and disabling records the current depth; in both cases the
        // parent listener is told.
        val level = backstackLockLevel
        if (level == null || level >= childFragmentManager.backStackEntryCount) {
            if (!enabled) {
                backstackLockLevel = childFragmentManager.backStackEntryCount
            } else {
                backstackLockLevel = null
            }
            propagateVisibilityLock(enabled)
        }
    }

    override fun navigate(request: NavigationRequest) {
        // LiveData setValue must run on the main thread.
        navigationRequests.value = Event(request)
    }

    private fun propagateVisibilityLock(isEnabled: Boolean) =
        findParentOfType<RefreshEnabledListener>()?.setRefreshEnabled(isEnabled)

    companion object {

        private const val KEY_BACKSTACK_LOCK_LEVEL =
            "NAVIGATION_VISIBILITY_LOCK_BACKSTACK_LEVEL"

        // Serves both as the tag of replaced content and as the back stack name of the first
        // pushed entry.
        private const val TAG_PRIMARY_FRAGMENT = "root"

        private const val KEY_IS_EMBEDDED = "is_embedded"

        @JvmStatic
        fun newInstance(fragment: Fragment) = TargetNavigationFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_IS_EMBEDDED, false)
            }
            pendingFragment = fragment
        }
    }
}
