/*
 * Hosts one fragment container and turns launch intents, deep links and view-model events into
 * fragment transactions, dialogs, URI launches or activity starts. On first creation it injects
 * dependencies and subscribes to the view model's two streams. It then either handles the launch
 * intent or resets to a HomeFragment. Deep links and refresh intents become RefreshHomeEvent
 * values set on viewModel.requests. The requests observer pops back to home and then either
 * refreshes the current HomeFragment or replaces it. The back-stack entry added on top of a
 * HomeFragment is named BACK_STACK_STATE_HOME, so popping that name inclusively always lands back
 * on home.
 */
package fr.m6.m6replay.feature.home.presentation.view

import fr.m6.m6replay.feature.account.AccountListener
import app.content.NavigationAction2 as NavigationAction
import app.activity.DelegateActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import navigation.defaultNavigationRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import com.obnomex.component.deeplink.matcher.DeepLinkMatcher
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.OffersDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.utils.toothpick.openActivityScope
import app.layout3.ActivityDestination
import app.layout3.Destination2
import app.layout3.DialogFragmentDestination
import app.layout3.EmptyDestination
import app.layout3.FragmentDestination
import app.layout3.DestinationFactory
import app.layout3.NavigationListener
import app.layout3.UriDestination
import event.Event
import event.EventObserver
import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.home.presentation.viewmodel.HomeActivityViewModel
import fr.m6.m6replay.feature.home.usecase.DeepLinkToNavigationRequestUseCase
import fr.m6.m6replay.feature.layout.presentation.TargetNavigationFragment
import app.navigation.NavigationEvent
import app.resources4.LayoutResources
import app.resources4.ViewIds
import navigation.NavigationGuard
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import app.ui2.FragmentTransition
import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.user.UserManager2
import app.viewmodel.ViewModelFactoryProvider

class HomeActivity : DelegateActivity(), NavigationGuard, NavigationListener, AccountListener {

    /**
     * Created on first access: its store is this activity's ViewModelStore, and its extras come
     * from the activity defaults because the producer passed is null.
     */
    val viewModel: HomeActivityViewModel by ViewModelLazy(
        HomeActivityViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this),
        CreationExtrasProvider(null, this)
    )
    private val androidDestinationFactory: DestinationFactory by inject()
    private val uriLauncher: UriLauncher by inject()
    private val navigationRequestLauncher: NavigationRequestLauncher by inject()
    private val userManager: UserManager2 by inject()

    override fun onContentCreate(savedInstanceState: Bundle?) {
        (Toothpick.inject(this, openActivityScope(this)))
        setContentView(LayoutResources.activity_z_home)
        subscribe()
        // Only on a fresh start; after recreation the fragment manager restores the container
        // itself, so the home reset is skipped.
        if (savedInstanceState == null) {
            if (!handleDeepLink(intent)) {
                popBackStackToHome(BACK_STACK_STATE_HOME, true)
                // Keeps an already shown HomeFragment instead of replacing it. Passing false for
                // addToBackStack makes showFragment first clear any back stack.
                if (getCurrentFragment() !is HomeFragment) {
                    showFragment(HomeFragment.newInstance(null), false)
                }
            }
        }
    }

    private fun subscribe() {
        viewModel.requests.observe(this, EventObserver { it ->
            when (it) {
                is NavigationEvent.RefreshHomeEvent -> {
                    // The pop runs immediately, so getCurrentFragment below already sees the
                    // fragment that sits under the popped entries.
                    popBackStackToHome(BACK_STACK_STATE_HOME, true)
                    val fragment = getCurrentFragment()
                    when (fragment) {
                        is HomeFragment -> fragment.viewModel.requestRefresh(it.request)
                        else -> showFragment(HomeFragment.newInstance(it.request), false)
                    }
                }
            }
        })
        // Maps view-model actions: destinations are built by the injected factory and routed
        // through dispatchEvent, and requests go to navigate.
        viewModel.events.observe(this, EventObserver {
            when (it) {
                is NavigationAction.NavigateToDestination -> dispatchEvent(
                    androidDestinationFactory.createDestination(
                        this, it.destination, false, false
                    )
                )
                is NavigationAction.NavigateToRequest -> navigate(it.request)
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handling is posted to a later main-thread message instead of running inside onNewIntent.
        // The new intent is passed directly, because the activity's own intent property is not
        // replaced.
        window.decorView.post {
            handleDeepLink(intent)
        }
    }

    /**
     * Returns true when the intent carries the refresh flag, or when it matches a deep link that
     * maps to a request or whose host is "home". A null intent or an unmatched link returns false.
     */
    fun handleDeepLink(intent: Intent?): Boolean {
        intent?.let {
            val refreshHome = it.getBooleanExtra(EXTRA_REFRESH_HOME, false)
            // Set by createIntent. Its request extra may be null, and the RefreshHomeEvent then
            // carries null. Because refreshHome is true, the || below skips deep-link matching.
            if (refreshHome) {
                viewModel.requests.setValue(
                    Event(NavigationEvent.RefreshHomeEvent(it.getParcelableExtra<NavigationRequest>(EXTRA_NAVIGATION_REQUEST)))
                )
            }
            val handled = refreshHome || DeepLinkMatcher.DeepLink.match(it)
                ?.let { link ->
                    val useCase = viewModel.deepLinkToNavigationRequestUseCase
                    // For "layout", all three path parameters must be present, since !! throws on
                    // a missing one. Example: section "main", type "frontspace", id "x" gives
                    // Target.Layout("main", "frontspace", "x").
                    val request: NavigationRequest? = when (link.host) {
                        "layout" -> NavigationRequest.TargetRequest(
                            Target.Layout(
                                link.getPathParameter("section")!!,
                                link.getPathParameter("type")!!,
                                link.getPathParameter("id")!!
                            )
                        )
                        "profiles-gate" -> NavigationRequest.TargetRequest(
                            Target.Layout("main", "frontspace", "profilesgate")
                        )
                        else -> {
                            // Every host in the inner when builds its target with the default
                            // section from the use case's section provider.
                            val section = useCase.sectionProvider.getDefault().section
                            when (link.host) {
                                "account" -> DeepLinkToNavigationRequestUseCase.toNavigationRequest(Target.App.Account(section))
                                "settings-information" -> DeepLinkToNavigationRequestUseCase.toNavigationRequest(Target.App.AccountInformation(section))
                                "search" -> DeepLinkToNavigationRequestUseCase.toNavigationRequest(Target.App.Search(section))
                                "pairing" -> {
                                    // The pairing code, which may be null when the query has no
                                    // "pairingCode", is stored in the holder before the request is
                                    // built.
                                    useCase.pairingCodeHolder.setCode(link.queryParameters.getOrDefault("pairingCode", null))
                                    DeepLinkToNavigationRequestUseCase.toNavigationRequest(Target.App.AccountPairing(section))
                                }
                                "folders" -> DeepLinkToNavigationRequestUseCase.toNavigationRequest(Target.App.Folders(section))
                                "settings-communications" -> DeepLinkToNavigationRequestUseCase.toNavigationRequest(Target.App.AccountNewsletters(section))
                                "offer" -> link.queryParameters.getOrDefault("offerCode", null)?.let { offerCode ->
                                    NavigationRequest.DestinationRequest(OffersDestination(false, null, listOf(offerCode)))
                                }
                                "downloads" -> DeepLinkToNavigationRequestUseCase.toNavigationRequest(Target.App.Downloads(section))
                                "services" -> DeepLinkToNavigationRequestUseCase.toNavigationRequest(Target.App.Services(section))
                                "settings" -> DeepLinkToNavigationRequestUseCase.toNavigationRequest(Target.App.Settings(section))
                                "device-consent" -> DeepLinkToNavigationRequestUseCase.toNavigationRequest(Target.App.DeviceConsentManagement(section))
                                "bookmarks" -> DeepLinkToNavigationRequestUseCase.toNavigationRequest(Target.Layout(section, "frontspace", "bookmarks"))
                                else -> null
                            }
                        }
                    }
                    when {
                        // A null request comes from an unknown host or from "offer" without an
                        // "offerCode" query parameter. Such links are handled only when the host
                        // is "home", which falls back to the default navigation request.
                        request != null -> {
                            viewModel.requests.setValue(Event(NavigationEvent.RefreshHomeEvent(request)))
                            true
                        }
                        link.host == "home" -> {
                            viewModel.requests.setValue(Event(NavigationEvent.RefreshHomeEvent(defaultNavigationRequest())))
                            true
                        }
                        else -> false
                    }
                }
                ?: false

            if (handled) {
                return true
            }
        }
        return false
    }

    /**
     * If the request asks for a pop, one back-stack entry is popped, and popRequest stays true
     * only when nothing could be popped. Eager requests, and requests whose pop succeeded, are
     * executed at once and reported as handled. Any other request defers to the view model's
     * process result. Example: popRequest true with an empty back stack and eager false gives the
     * result of process.
     */
    override fun canHandle(request: NavigationRequest): Boolean {
        return viewModel.run {
            var executed = false
            if (request.popRequest) {
                executed = popBackStack()
                request.popRequest = !executed
            }
            if (request.eager || executed) {
                executeRequest(request)
                true
            } else {
                process(request)
            }
        }
    }

    /**
     * Executes directly, with none of canHandle's pop or eager checks.
     */
    override fun navigate(request: NavigationRequest) {
        viewModel.executeRequest(request)
    }

    /**
     * The top entry is popped whatever the result. The callback is replayed only when a user is
     * connected and a callback was given: a URI callback is parsed and launched, and a request
     * callback goes to the request launcher.
     */
    override fun onAccountResult(requestCode: Int, success: Boolean, callback: AccountCallback?) {
        popBackStack()

        when {
            userManager.isConnected() && callback != null -> {
                when (callback) {
                    is AccountCallback.Uri -> {
                        val uri = Uri.parse(callback.uri)
                        uriLauncher.launchUri(this, uri, false)
                    }
                    is AccountCallback.NavigationRequest -> {
                        navigationRequestLauncher.launchNavigationRequest(this, callback.navigationRequest)
                    }
                }
            }
        }
    }

    /**
     * The pop is asynchronous. The result only tells whether there was an entry to pop.
     */
    fun popBackStack(): Boolean {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return true
        }
        return false
    }

    /**
     * Holds at most the one fragment in the container, and is empty when the container has none.
     */
    override val visibleFragments: Iterable<Fragment>
        get() = listOfNotNull(getCurrentFragment())

    fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(ViewIds.fragment)
    }

    /**
     * Pops the entry named BACK_STACK_STATE_HOME and everything above it, synchronously. When no
     * entry has that name, nothing is popped.
     */
    fun popBackStackToHome(name: String, immediate: Boolean) {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate(BACK_STACK_STATE_HOME, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun showFragment(
        fragment: Fragment,
        addToBackStack: Boolean = true,
        fragmentTransition: FragmentTransition? = null,
        fragmentTag: String? = fragment::class.java.simpleName
    ) {
        // While isStateSaved reports true the fragment is dropped with no other effect.
        if (!supportFragmentManager.isStateSaved) {
            // Showing the instance already in the container is a no-op.
            val prevFragment = getCurrentFragment()
            if (fragment !== prevFragment) {
                // A show without back stack first queues a pop back to home. That pop and the
                // commit below are both queued, so the pop runs first.
                if (!addToBackStack && supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack(BACK_STACK_STATE_HOME, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                supportFragmentManager.beginTransaction().apply {
                    // The optional transition configures this same transaction before the replace,
                    // using the outgoing and incoming fragments.
                    fragmentTransition?.apply(
                        this@HomeActivity,
                        prevFragment,
                        fragment,
                        this
                    )
                    replace(ViewIds.fragment, fragment, fragmentTag)
                    setPrimaryNavigationFragment(fragment)
                    if (addToBackStack) {
                        // Only the entry leaving a HomeFragment is named, so popping that name
                        // inclusively returns to home. Example: Home → A adds an entry named
                        // BACK_STACK_STATE_HOME, then A → B adds an unnamed entry; popping the
                        // name removes both and restores Home.
                        val tag = if (prevFragment is HomeFragment) {
                            BACK_STACK_STATE_HOME
                        } else {
                            null
                        }
                        addToBackStack(tag)
                    }
                    // The commit is asynchronous, so getCurrentFragment does not see the new
                    // fragment until the transaction runs.
                    commit()
                }
            }
        }
    }

    fun dispatchEvent(destination: Destination2) {
        when (destination) {
            is FragmentDestination -> {
                // Fragment destinations are wrapped in a TargetNavigationFragment and shown with
                // the default transition, and the destination decides whether a back-stack entry
                // is added.
                showFragment(
                    TargetNavigationFragment.newInstance(destination.fragment),
                    destination.addToBackStack,
                    FragmentTransition.createDefault()
                )
            }
            is DialogFragmentDestination -> {
                // The dialog's canonical class name is its tag, so a second dialog of the same
                // class is not shown while one is present.
                if (null == supportFragmentManager.findFragmentByTag(destination.fragment.javaClass.canonicalName)) {
                    destination.fragment.show(supportFragmentManager, destination.fragment.javaClass.canonicalName)
                }
            }
            is UriDestination -> uriLauncher.launchUri(this, destination.uri, false)
            is ActivityDestination -> {
                destination.intent.let {
                    // Any exception from startActivity, such as when no activity matches the
                    // intent, is caught and dropped.
                    try {
                        startActivity(it)
                    } catch (ignore: Exception) {
                    }
                }
            }
            is EmptyDestination -> {
                // NoOps
            }
        }
    }

    companion object {
        private const val EXTRA_REFRESH_HOME = "EXTRA_REFRESH_HOME"
        private const val EXTRA_NAVIGATION_REQUEST = "EXTRA_NAVIGATION_REQUEST"
        /**
         * Name of the back-stack entry added when leaving a HomeFragment, which popBackStackToHome
         * and showFragment pop to.
         */
        private const val BACK_STACK_STATE_HOME = "BACK_STACK_STATE_HOME"

        /**
         * Builds an intent that handleDeepLink treats as a refresh carrying the given request,
         * which may be null. FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance
         * in the task.
         */
        fun createIntent(context: Context, request: NavigationRequest?): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(EXTRA_REFRESH_HOME, true)
            intent.putExtra(EXTRA_NAVIGATION_REQUEST, request)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
