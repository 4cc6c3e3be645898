package com.obnomex.shared.mobile.feature.home.presentation.view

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
import com.obnomex.component.layout.domain.core.model.FlashMessage
import com.obnomex.component.flashmessage.FlashMessageConsumer
import com.obnomex.component.navigation.domain.AlertViewDialogDestination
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
import com.obnomex.shared.mobile.activity.BaseInitializedActivity
import com.obnomex.shared.mobile.feature.layout.presentation.TargetNavigationFragment
import fr.m6.m6replay.user.UserManager2 as UserManager
import com.obnomex.utils.toothpick.openActivityScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import homeevent.DestinationEvent
import homeevent.HomeEvent
import homeevent.NavigationRequestEvent
import homenavigation.HomeNavigationEvent
import insets.applyInsets
import event.EventObserver
import event.Event as ViewModelAction
import message.SnackbarEvent
import provider.FragmentsProvider
import hu.welnovik.android.rtlmost.R
import snackbar.SnackbarHost
import toothpick.Toothpick
import toothpick.ktp.delegate.inject

class HomeActivity :
    BaseInitializedActivity(),
    Navigator,
    NavigationRequestHandler,
    FragmentsProvider,
    AccountChildCallbackListener {

    /**
     * This stays 0 until the first insets are applied in continueCreate.
     */
    var bottomInset: Int = 0

    private val homeViewModel: HomeActivityViewModel by viewModels(
        factoryProducer = viewModelFactoryProducer(this)
    )
    private val snackbarViewModel: SnackbarViewModel by viewModels(
        factoryProducer = viewModelFactoryProducer(this)
    )
    private val automaticPairingViewModel by viewModels<AutomaticPairingViewModel>(
        factoryProducer = viewModelFactoryProducer(this)
    )

    private val androidDestinationFactory by inject<AndroidDestinationFactory>()
    private val uriLauncher by inject<UriLauncher>()
    private val navigationRequestLauncher by inject<NavigationRequestLauncher>()
    private val userManager by inject<UserManager>()
    private val flashMessageConsumer by inject<FlashMessageConsumer>()
    private val customBackBehaviour by inject<CustomBackBehaviour>()

    override fun continueCreate(savedInstanceState: Bundle?) {
        // The inject delegates resolve against this injection, so it has to run before any of them
        // is read.
        Toothpick.inject(this, openActivityScope(this))
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_home)

        homeViewModel.viewEvents.observe(this) { onSnackbarEvent(this, it) }

        homeViewModel.snackbarEvents.observe(this, EventObserver { showHome(it.navigationRequest) })

        homeViewModel.navigationRequest.observe(this, EventObserver { event -> onHomeEvent(this, event) })

        // Each pairing refresh rebuilds home with no navigation request.
        automaticPairingViewModel.refreshUI.observe(this) { showHome(null) }

        val composeView = findViewById<ComposeView>(R.id.composeView_home_snackbar).apply {
            // The composition lives until the view tree's lifecycle is destroyed, instead of being
            // disposed on detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val snackbarHostState = snackbarViewModel.snackbarHostState
            setContent {
                SnackbarHost(
                    snackbarHostState = snackbarHostState
                )
            }
        }

        findViewById<ViewGroup>(android.R.id.content).applyInsets { bottom ->
            bottomInset = bottom
            // The padding keeps the snackbar host clear of the bottom system inset.
            composeView.updatePadding(bottom = bottom)
        }

        // This only runs on first creation. After recreation the fragment manager restores the
        // container itself, and adding HomeFragment again would stack a second one.
        if (savedInstanceState == null) {
            val handled = handleIntent(intent)
            if (!handled) {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStackImmediate(
                        BACK_STACK_HOME,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
                // The inclusive pop above may already have exposed a HomeFragment; a new one is
                // only added when it has not.
                if (supportFragmentManager.findFragmentById(R.id.fragment) !is HomeFragment) {
                    showFragment(this, HomeFragment.newInstance(null), false)
                }
            }
        }
    }

    override fun navigate(navigationRequest: NavigationRequest) {
        homeViewModel.navigate(navigationRequest)
    }

    /**
     * Returns at most one fragment, and is empty when the container holds none.
     */
    override fun getFragments(): Iterable<Fragment> =
        listOfNotNull(
            supportFragmentManager.findFragmentById(R.id.fragment)
        )

    override fun onBackPressed() {
        // Resolves the injected back behaviour before the default handling
        customBackBehaviour
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleIntent runs on a later handler pass, not inside onNewIntent. Its result is ignored
        // here, so an intent it cannot handle leaves the current screen unchanged, unlike the
        // first launch, which falls back to home.
        handler.post { handleIntent(intent) }
    }

    companion object {
        const val BACK_STACK_HOME = "BACK_STACK_STATE_HOME"

        fun showFragment(
            activity: HomeActivity,
            fragment: BaseFragment,
            addToBackStack: Boolean
        ) {
            val newFragmentName = fragment.javaClass.simpleName
            // Committing after state is saved would throw IllegalStateException, so a request
            // arriving then is dropped, not deferred.
            if (!activity.supportFragmentManager.isStateSaved) {
                val currentFragment =
                    activity.supportFragmentManager.findFragmentById(R.id.fragment)
                // Showing the instance already in the container does nothing.
                fragment.takeIf {
                    it != currentFragment
                }?.let {
                    // Flag 0 pops down to the BACK_STACK_HOME entry but keeps it, so a screen not
                    // added to the back stack replaces everything opened after the first screen
                    // left from home. This pop is queued and runs before the transaction committed
                    // below.
                    if (!addToBackStack && activity.supportFragmentManager.backStackEntryCount > 0) {
                        activity.supportFragmentManager.popBackStack(
                            BACK_STACK_HOME,
                            0
                        )
                    }

                    activity.supportFragmentManager.beginTransaction().run {
                        // The fragment is added, not replaced, so the previous fragment stays
                        // attached under the new one.
                        it.let { add(R.id.fragment, it, newFragmentName) }
                        setPrimaryNavigationFragment(it)

                        if (addToBackStack) {
                            // The entry is named BACK_STACK_HOME only when leaving a HomeFragment;
                            // other entries stay unnamed. For example, with Home, then A (named),
                            // then B (unnamed), popping BACK_STACK_HOME inclusive drops both and
                            // returns to Home.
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

        private fun onHomeEvent(activity: HomeActivity, homeEvent: HomeEvent) {
            when (homeEvent) {
                is DestinationEvent -> {
                    when (
                        val destination =
                            activity.androidDestinationFactory.create(
                                activity,
                                homeEvent.navigationRequest,
                                false,
                                false
                            )
                    ) {
                        is FragmentDestinationResult -> {
                            showFragment(
                                activity,
                                TargetNavigationFragment.newInstance(destination.fragment),
                                destination.isModal
                            )
                        }
                        is DialogDestinationResult -> {
                            // The dialog's canonical class name is its tag, so a second request
                            // for a dialog of the same class is skipped while one is still in the
                            // fragment manager.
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
                is NavigationRequestEvent -> {
                    activity.navigate(
                        homeEvent.navigationRequest
                    )
                }
            }
        }

        private fun onSnackbarEvent(
            activity: HomeActivity,
            snackbarEvent: ViewModelAction<SnackbarEvent?>
        ) {
            when (val event = snackbarEvent.getContentIfNotHandled()) {
                is SnackbarEvent.Flash -> {
                    activity.flashMessageConsumer.post(
                        FlashMessage(event.message, FlashMessage.Severity.SUCCESS)
                    )
                }
                is SnackbarEvent.Alert -> {
                    activity.navigationRequestLauncher.launchNavigationRequest(
                        activity,
                        NavigationRequest.DestinationRequest(
                            AlertViewDialogDestination(
                                event.title,
                                event.message,
                                null,
                                action = event.action
                            )
                        )
                    )
                }
                // A null value means there is nothing to show, so it is a no-op.
                null -> { }
            }
        }
    }

    /**
     * Returns true whenever EXTRA_REFRESH_HOME is set, even with no navigation request. Otherwise
     * it returns true only when a DEEPLINK_OBJECT extra is present and the view model accepts its
     * destination. A null intent returns false.
     */
    private fun handleIntent(intent: Intent?): Boolean {
        if (intent != null) {
            val hasRefreshHome = intent.getBooleanExtra("EXTRA_REFRESH_HOME", false)
            if (hasRefreshHome) {
                homeViewModel.emitSelectFragmentWithNavigationRequest(
                    intent.getParcelableExtra<NavigationRequest>(
                        "EXTRA_NAVIGATION_REQUEST"
                    )
                )
            }
            if (!hasRefreshHome) {
                val deeplink = intent.takeIf { it.hasExtra("DEEPLINK_OBJECT") }
                    ?.getParcelableExtra<DeepLink>("DEEPLINK_OBJECT")
                if (deeplink == null) {
                    return false
                } else if (!homeViewModel.handleDeepLinkNavigationRequest(deeplink.destination)) {
                    return false
                }
            }
            return true
        } else {
            return false
        }
    }

    override fun onChildCallback(nectarId: Int, callback: AccountChildCallback?) {
        // Shortcut not supported if user is not connected
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        }

        // Only connected users get the callback action; a null callback returns home instead.
        if (userManager.isConnected()) {
            callback?.let {
                when (it) {
                    is AccountChildCallback.Uri -> uriLauncher.launchUri(this, Uri.parse(it.uri), false)

                    is AccountChildCallback.NavigationRequest ->
                        navigationRequestLauncher.launchNavigationRequest(
                            this,
                            it.navigationRequest
                        )
                }
            } ?: run {
                showHome(
                    null
                )
            }
        }
    }

    fun showHome(navigationRequest: NavigationRequest?) {
        if (supportFragmentManager.backStackEntryCount > 0) {
            // popBackStackImmediate runs synchronously, so the lookup below sees the fragment left
            // after the pop.
            supportFragmentManager.popBackStackImmediate(
                BACK_STACK_HOME,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        val homeFragment = supportFragmentManager.findFragmentById(R.id.fragment)
        // An existing HomeFragment is reused and only told to navigate, keeping its current
        // nectarId.
        if (homeFragment is HomeFragment) {
            with(homeFragment.viewModel) {
                val nectarId = navigator.nectarId
                action.onNext(
                    HomeNavigationEvent(
                        nectarId = nectarId,
                        navigationRequest = navigationRequest
                    )
                )
            }
        } else {
            showFragment(
                this,
                HomeFragment.newInstance(navigationRequest),
                false
            )
        }
    }

    override fun handleNavigationRequest(navigationRequest: NavigationRequest): Boolean {
        with(homeViewModel) {
            var migrateTabOnly = false
            // With entries on the back stack, one is popped and the request gets
            // migrateTabOnly(false); with an empty stack it gets migrateTabOnly(true).
            if (navigationRequest.hasMigrateTabOption()) {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStackImmediate()
                    migrateTabOnly = true
                }
                navigationRequest.migrateTabOnly(!migrateTabOnly)
            }

            // Overridden or migrated requests navigate unconditionally. Others navigate only when
            // tryToSwitchTab succeeds, and that result is returned.
            if (navigationRequest.overrideNavigation || migrateTabOnly) {
                homeViewModel.navigate(navigationRequest)
                return true
            } else {
                val result = tryToSwitchTab(navigationRequest)
                if (result) {
                    homeViewModel.navigate(navigationRequest)
                }
                return result
            }
        }
    }
}
