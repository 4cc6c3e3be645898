/*
 * Hosts the home screen and routes all navigation shown from it. continueCreate injects
 * dependencies, wires the view-model observers, the Compose snackbar host and window insets, then
 * on a fresh start handles the launch intent or shows a HomeFragment. navigate and
 * handleNavigationRequest pass requests to HomeActivityViewModel, whose navigationLiveData events
 * come back into onHomeEvent to be opened as a fragment, dialog, URL, activity or foreground
 * service. Refreshes from intents, pairing results and account results go through showHome, and
 * every fragment swap in R.id.fragment goes through showFragment, which names the entry pushed
 * directly above a HomeFragment BACK_STACK_HOME.
 */
package com.obnomex.shared.mobile.feature.home.presentation.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import fr.m6.m6replay.fragment.BaseFragment
import com.obnomex.component.back.CustomBackBehaviour
import com.obnomex.component.deeplink.model.DeepLink
import com.obnomex.component.navigation.presentation.AndroidDestinationFactory
import com.obnomex.component.navigation.presentation.DestinationResult
import com.obnomex.component.navigation.presentation.DialogDestinationResult
import com.obnomex.component.navigation.presentation.EmptyDestinationResult
import com.obnomex.component.navigation.presentation.FragmentDestinationResult
import com.obnomex.component.navigation.presentation.IntentDestinationResult
import com.obnomex.component.navigation.presentation.ServiceDestinationResult
import com.obnomex.component.navigation.presentation.UrlDestinationResult
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.component.navigation.presentation.NavigationRequestHandler
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import com.obnomex.component.navigation.presentation.Navigator
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.feature.authentication.presentation.common.AccountChildCallback
import com.obnomex.feature.pairing.presentation.mobile.viewmodel.AutomaticPairingViewModel
import com.obnomex.shared.common.feature.home.presentation.viewmodel.HomeActivityViewModel
import com.obnomex.shared.common.feature.home.presentation.viewmodel.SnackbarViewModel
import com.obnomex.shared.mobile.activity.AccountCallbacks
import com.obnomex.shared.mobile.activity.BaseInitializedActivity
import com.obnomex.shared.mobile.feature.layout.presentation.TargetNavigationFragment
import fr.m6.m6replay.user.UserManager2 as UserManager
import com.obnomex.utils.toothpick.openActivityScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import app.content.NavigationAction2
import fr.m6.m6replay.feature.home.presentation.view.HomeFragment
import fr.m6.m6replay.feature.home.presentation.viewmodel.HomeEvent
import insets.applyInsets
import event.EventObserver
import event.Event as ViewModelAction
import hu.welnovik.android.rtlmost.R
import com.obnomex.tornado.compose.molecule.snackbar.SnackbarHost
import toothpick.Toothpick
import toothpick.ktp.delegate.inject

class HomeActivity :
    BaseInitializedActivity(),
    Navigator,
    NavigationRequestHandler,
    AccountCallbacks {

    /**
     * Latest bottom inset seen by the applyInsets callback in continueCreate; it stays 0 until the
     * first insets dispatch.
     */
    var bottomInset: Int = 0

    /**
     * Activity-scoped view models, created lazily on first access with factories from
     * viewModelFactoryProducer.
     */
    private val homeViewModel: HomeActivityViewModel by viewModels(
        factoryProducer = viewModelFactoryProducer(this)
    )
    private val snackbarViewModel: SnackbarViewModel by viewModels(
        factoryProducer = viewModelFactoryProducer(this)
    )
    private val automaticPairingViewModel by viewModels<AutomaticPairingViewModel>(
        factoryProducer = viewModelFactoryProducer(this)
    )

    /**
     * Toothpick delegates, filled in by the Toothpick.inject call at the start of continueCreate;
     * onHomeEvent, onAccountResult and onBackPressed rely on that call having run.
     */
    private val androidDestinationFactory by inject<AndroidDestinationFactory>()
    private val uriLauncher by inject<UriLauncher>()
    private val navigationRequestLauncher by inject<NavigationRequestLauncher>()
    private val userManager by inject<UserManager>()
    private val customBackBehaviour by inject<CustomBackBehaviour>()

    override fun continueCreate(savedInstanceState: Bundle?) {
        // Injection runs first so every later step, and any event handler it registers, can read
        // the injected fields.
        Toothpick.inject(this, openActivityScope(this))
        // The window draws edge to edge, so bottom spacing is applied by hand through applyInsets
        // below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_home)

        // RefreshHomeEvent is posted by handleIntent; its request, possibly null, goes to
        // showHome.
        homeViewModel.pendingEvents.observe(this, EventObserver<HomeEvent> { event ->
            when (event) {
                is HomeEvent.RefreshHomeEvent -> showHome(event.request)
            }
        })

        // Events here come from homeViewModel.navigate and are turned into screens by onHomeEvent.
        homeViewModel.navigationLiveData.observe(this, EventObserver { event -> onHomeEvent(this, event) })

        // Each pairing result rebuilds home with no navigation request.
        automaticPairingViewModel.liveState.observe(this) { showHome(null) }

        // The composition is disposed with the view tree's lifecycle, and the host state comes
        // from snackbarViewModel, so snackbars raised through that view model show here.
        val composeView = findViewById<ComposeView>(R.id.composeView_home_snackbar).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val snackbarHostState = snackbarViewModel.snackbarHostState
            setContent {
                SnackbarHost(
                    snackbarHostState = snackbarHostState
                )
            }
        }

        // Each insets dispatch records the bottom value and pads the snackbar view so it sits
        // above the system navigation area.
        findViewById<ViewGroup>(android.R.id.content).applyInsets { bottom ->
            bottomInset = bottom
            composeView.updatePadding(bottom = bottom)
        }

        // Only on a fresh start; after recreation the fragment manager restores the fragments
        // itself and the intent is not handled again.
        if (savedInstanceState == null) {
            val handled = handleIntent(intent)
            if (!handled) {
                // With no intent to act on, the stack is unwound through the home entry and a
                // HomeFragment is placed in the container only if one is not already there.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStackImmediate(
                        BACK_STACK_HOME,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
                if (supportFragmentManager.findFragmentById(R.id.fragment) !is HomeFragment) {
                    showFragment(this, HomeFragment.newInstance(null), false)
                }
            }
        }
    }

    /**
     * The request is handed to the view model; the resulting screen arrives later through
     * navigationLiveData.
     */
    override fun navigate(navigationRequest: NavigationRequest) {
        homeViewModel.navigate(navigationRequest)
    }

    /**
     * Holds at most one element, the fragment currently in R.id.fragment, and is empty when the
     * container has none.
     */
    override val visibleFragments: Iterable<Fragment>
        get() = listOfNotNull(
            supportFragmentManager.findFragmentById(R.id.fragment)
        )

    override fun onBackPressed() {
        // Resolves the injected back behaviour before the default handling
        customBackBehaviour
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleIntent is deferred to a later message on handler; its result is ignored, so an
        // unhandled intent leaves the current screen as it is.
        handler.post { handleIntent(intent) }
    }

    companion object {
        /**
         * Name of the back-stack entry pushed directly above a HomeFragment; popping it
         * inclusively removes it and every entry above it, returning to home.
         */
        const val BACK_STACK_HOME = "BACK_STACK_STATE_HOME"

        /**
         * EXTRA_REFRESH_HOME makes handleIntent forward the request, which may be null, as a
         * RefreshHomeEvent.
         */
        fun createIntent(context: Context, request: NavigationRequest?): Intent =
            Intent(context, HomeActivity::class.java)
                .putExtra("EXTRA_REFRESH_HOME", true)
                .putExtra("EXTRA_NAVIGATION_REQUEST", request)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        /**
         * Shows fragment in R.id.fragment: added on top of the back stack when addToBackStack is
         * true, otherwise replacing the current one after unwinding to the home entry.
         */
        fun showFragment(
            activity: HomeActivity,
            fragment: BaseFragment,
            addToBackStack: Boolean
        ) {
            // The class's simple name becomes the fragment tag in the transaction.
            val newFragmentName = fragment.javaClass.simpleName
            // Committing after state is saved would throw, so the request is dropped in that case.
            if (!activity.supportFragmentManager.isStateSaved) {
                val currentFragment =
                    activity.supportFragmentManager.findFragmentById(R.id.fragment)
                // Showing the very instance already in the container does nothing.
                fragment.takeIf {
                    it != currentFragment
                }?.let {
                    // popBackStack with flags 0 is asynchronous and removes every entry above the
                    // one named BACK_STACK_HOME while keeping it; if no entry has that name
                    // nothing is popped.
                    if (!addToBackStack && activity.supportFragmentManager.backStackEntryCount > 0) {
                        activity.supportFragmentManager.popBackStack(
                            BACK_STACK_HOME,
                            0
                        )
                    }

                    activity.supportFragmentManager.beginTransaction().run {
                        // A fragment for the back stack is added, so the previous one stays
                        // attached under it until the pop; any other takes the previous one's place.
                        it.let {
                            if (addToBackStack) add(R.id.fragment, it, newFragmentName)
                            else replace(R.id.fragment, it, newFragmentName)
                        }
                        // The new fragment becomes the primary navigation fragment, so its child
                        // fragment manager is asked first when the back stack is popped.
                        setPrimaryNavigationFragment(it)

                        if (addToBackStack) {
                            // The entry is named BACK_STACK_HOME only when the fragment underneath
                            // is a HomeFragment, otherwise it has no name. Example: Home, then
                            // modal A (named), then modal B (unnamed); popping BACK_STACK_HOME
                            // inclusively removes both.
                            addToBackStack(
                                currentFragment.takeIf {
                                    it is HomeFragment
                                }?.let {
                                    BACK_STACK_HOME
                                }
                            )
                            commit()
                        } else {
                            commit()
                        }
                    }
                }
            }
        }

        /**
         * Turns a view-model navigation event into a screen or launch for the given activity.
         */
        private fun onHomeEvent(activity: HomeActivity, homeEvent: NavigationAction2) {
            when (homeEvent) {
                is NavigationAction2.NavigateToDestination -> {
                    when (
                        val destination =
                            activity.androidDestinationFactory.createResult(
                                activity,
                                homeEvent.destination,
                                false,
                                false
                            )
                    ) {
                        is FragmentDestinationResult -> {
                            // The destination fragment is wrapped in TargetNavigationFragment; a
                            // modal destination is stacked above the current screen, a non-modal
                            // one replaces it.
                            showFragment(
                                activity,
                                TargetNavigationFragment.newInstance(destination.fragment),
                                destination.isModal
                            )
                        }
                        is DialogDestinationResult -> {
                            // Dialogs are tagged with their class's canonical name, so while one
                            // of that class is still in the fragment manager another is not shown.
                            if (
                                activity.supportFragmentManager.findFragmentByTag(
                                    destination.fragment.javaClass.canonicalName
                                ) == null
                            ) {
                                destination.fragment.show(
                                    activity.supportFragmentManager,
                                    destination.fragment.javaClass.canonicalName
                                )
                            }
                        }
                        is UrlDestinationResult -> {
                            // External or app URLs are handed to uriLauncher.
                            activity.uriLauncher.launchUri(activity, destination.url, false)
                        }
                        is IntentDestinationResult -> {
                            try {
                                activity.startActivity(destination.intent)
                            } catch (e: Exception) {
                                // Launch failures are ignored
                            }
                        }
                        is ServiceDestinationResult -> {
                            try {
                                // ContextCompat uses startForegroundService on API 26 and later,
                                // and startService on older versions.
                                ContextCompat.startForegroundService(
                                    activity,
                                    destination.intent
                                )
                            } catch (e: Exception) {
                                // Launch failures are ignored
                            }
                        }
                        is EmptyDestinationResult -> { }
                    }
                }
                is NavigationAction2.NavigateToRequest -> {
                    // The request goes back into navigate, so the view model resolves it into a
                    // fresh NavigateToDestination event.
                    activity.navigate(
                        homeEvent.request
                    )
                }
            }
        }

    }

    /**
     * Returns true whenever EXTRA_REFRESH_HOME is set, even with no navigation request. Otherwise
     * it returns true only when a DEEPLINK_OBJECT extra is present and its destination maps to a
     * navigation request. A null intent returns false.
     */
    private fun handleIntent(intent: Intent?): Boolean {
        if (intent != null) {
            // A refresh intent, from createIntent, takes precedence and any deep link it carries
            // is not examined.
            val hasRefreshHome = intent.getBooleanExtra("EXTRA_REFRESH_HOME", false)
            if (hasRefreshHome) {
                // LiveData setValue must run on the main thread; the observer from continueCreate
                // receives the event once the activity is at least started.
                homeViewModel.pendingEvents.value = ViewModelAction(
                    HomeEvent.RefreshHomeEvent(
                        intent.getParcelableExtra<NavigationRequest>(
                            "EXTRA_NAVIGATION_REQUEST"
                        )
                    )
                )
            }
            if (!hasRefreshHome) {
                // Without the DEEPLINK_OBJECT extra deeplink stays null and the intent counts as
                // unhandled.
                val deeplink = intent.takeIf { it.hasExtra("DEEPLINK_OBJECT") }
                    ?.getParcelableExtra<DeepLink>("DEEPLINK_OBJECT")
                if (deeplink == null) {
                    return false
                } else {
                    // A destination the use case cannot map gives null and the intent counts as
                    // unhandled.
                    val request = homeViewModel.deepLinkToNavigationRequestUseCase
                        .toNavigationRequest(deeplink.destination) ?: return false
                    homeViewModel.pendingEvents.value = ViewModelAction(HomeEvent.RefreshHomeEvent(request))
                }
            }
            return true
        } else {
            return false
        }
    }

    override fun onAccountResult(requestCode: Int, callback: AccountChildCallback?) {
        // Shortcut not supported if user is not connected
        if (supportFragmentManager.backStackEntryCount > 0) {
            // The top entry is popped whether or not the user is connected; with an empty stack
            // nothing is popped.
            supportFragmentManager.popBackStackImmediate()
        }

        // When the user is not connected, the pop above is all that happens.
        if (userManager.isConnected()) {
            when (callback) {
                is AccountChildCallback.Uri -> uriLauncher.launchUri(this, Uri.parse(callback.uri), false)

                is AccountChildCallback.NavigationRequest ->
                    navigationRequestLauncher.launchNavigationRequest(
                        this,
                        callback.navigationRequest
                    )

                // A null callback means no follow-up target, so home is refreshed with no request.
                null -> showHome(null)
            }
        }
    }

    fun showHome(navigationRequest: NavigationRequest?) {
        // The pop is immediate so that findFragmentById below sees the fragment left after
        // unwinding through the home entry.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate(
                BACK_STACK_HOME,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        val homeFragment = supportFragmentManager.findFragmentById(R.id.fragment)
        // An existing HomeFragment is refreshed in place with the request instead of being
        // recreated.
        if (homeFragment is HomeFragment) {
            // Refreshed through the fragment's own view model rather than by replacing the
            // fragment.
            homeFragment.viewModel.requestRefresh(navigationRequest)
        } else {
            showFragment(
                this,
                HomeFragment.newInstance(navigationRequest),
                false
            )
        }
    }

    /**
     * Returns whether the request was accepted and passed to the view model for navigation.
     */
    override fun handleNavigationRequest(navigationRequest: NavigationRequest): Boolean {
        with(homeViewModel) {
            var migrateTabOnly = false
            // With entries on the back stack, one is popped and the request's popRequest is
            // cleared; with an empty stack it stays set.
            if (navigationRequest.popRequest) {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStackImmediate()
                    migrateTabOnly = true
                }
                // Example: popRequest true with two entries on the stack pops one, sets
                // migrateTabOnly, clears popRequest and navigates, returning true; with zero
                // entries popRequest stays true and the request goes on to the eager or
                // canNavigate check.
                navigationRequest.popRequest = !migrateTabOnly
            }

            // Eager or popped requests navigate unconditionally. Others navigate only when
            // canNavigate accepts them, and that result is returned.
            if (navigationRequest.eager || migrateTabOnly) {
                homeViewModel.navigate(navigationRequest)
                return true
            } else {
                // canNavigate belongs to homeViewModel through the with block; a false result
                // means nothing is navigated.
                val result = canNavigate(navigationRequest)
                if (result) {
                    homeViewModel.navigate(navigationRequest)
                }
                return result
            }
        }
    }
}
