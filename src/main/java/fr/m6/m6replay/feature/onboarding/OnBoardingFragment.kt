/*
 * Hosts a navigation-based onboarding flow and turns view model events into screen changes.
 * Factory methods build an argument bundle that picks the start destination. onCreate injects
 * dependencies, asks the view model for its initial events and observes its event stream, which
 * then drives navigation through the onboarding navigator or the launch of a final callback. Child
 * screens report back through the account, subscription-flow and child-host interfaces. Those
 * methods convert their callback types into OnBoardingChildCallback and pass them to
 * viewModel.quit or dismissCurrent. onBoardingNavigator and args are assigned in onCreate, so
 * every handler that reads them depends on onCreate having run first.
 */
package fr.m6.m6replay.feature.onboarding

import fr.m6.m6replay.feature.account.AccountListener
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import navigation.defaultNavigationRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.onboarding.OnBoardingChildHost
import com.obnomex.feature.form.domain.model.ArgsFields
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import io.reactivex.rxkotlin.addTo
import event.EventObserver
import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.onboarding.OnBoardingViewModel.OnBoardingEvent
import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.util.Origin
import fragment.args.findParentOfType
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import com.obnomex.feature.onboarding.presentation.DefaultInitialRequestedOffersValueImpl
import app.onboarding2.OnBoardingNavigator
import app.onboarding2.PurchaseStateCollector
import app.layout3.RefreshEnabledListener
import io.reactivex.schedulers.Schedulers
import subscription.SubscriptionFlowListener
import fr.m6.tornado.atoms.resolveAttribute
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.deeplink.UriLauncher

/**
 * Acts as the NavHostFragment for the onboarding graph and as the callback target for its child
 * screens, so children only talk to this host and never to each other.
 */
class OnBoardingFragment : NavHostFragment(),
    OnBoardingFragmentCallback,
    AccountListener,
    SubscriptionFlowListener,
    OnBoardingChildHost {

    private val uriLauncher: UriLauncher by inject()
    private val navigationRequestLauncher: NavigationRequestLauncher by inject()
    /**
     * Scoped to this fragment; its events stream drives all navigation set up in onCreate, and its
     * disposables hold the initial-event subscription.
     */
    private val viewModel: OnBoardingViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    /**
     * Receives the fragment result carried by a DismissCurrent event after a successful pop, so
     * the screen that becomes visible can read it.
     */
    private val fragmentResultViewModel: FragmentResultViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    private val defaultInitialRequestedOffersValue: DefaultInitialRequestedOffersValueImpl by inject()
    /**
     * Fetched from the fragment scope in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onBoardingNavigator: OnBoardingNavigator
    /**
     * Holds requireArguments() from onCreate, so every instance must be created with arguments, as
     * all three factories do.
     */
    private lateinit var args: Bundle

    companion object Factory {
        private const val ARG_CALLBACK = "ARG_CALLBACK"
        private const val ARG_START_DESTINATION = "ARG_START_DESTINATION"
        private const val ARG_INITIAL_REQUESTED_OFFERS = "ARG_INITIAL_REQUESTED_OFFERS"
        private const val ARG_PROGRAM_ID = "ARG_PROGRAM_ID"
        private const val ARG_MEDIA_ID = "ARG_MEDIA_ID"
        private const val ARG_ORIGIN = "ARG_ORIGIN"
        private const val ARG_ORIGIN_SCREEN = "ARG_ORIGIN_SCREEN"

        fun newInstance(
            requestedOffers: InitialRequestedOffers? = null,
            programId: Long? = null,
            mediaId: String? = null,
            callback: OnBoardingChildCallback? = null,
            origin: Origin,
            originScreen: String? = null,
        ): OnBoardingFragment = OnBoardingFragment().apply {
            val arg: Bundle = Bundle()
            // newInstance() always starts on SUBSCRIPTION. onCreate casts this argument to a non-null
            // Destination, so arguments built without it make that cast throw.
            arg.putSerializable(
                ARG_START_DESTINATION,
                OnBoardingViewModel.Destination.SUBSCRIPTION
            )
            arg.putParcelable(ARG_INITIAL_REQUESTED_OFFERS, requestedOffers)
            // A null programId is stored as 0, so later reads cannot tell "absent" from an
            // explicit 0.
            arg.putLong(ARG_PROGRAM_ID, programId ?: 0)
            arg.putString(ARG_MEDIA_ID, mediaId)
            arg.putParcelable(ARG_CALLBACK, callback)
            // Origin is stored by ordinal and read back with Origin.values()[index], so the round
            // trip depends on the enum's declaration order.
            arg.putInt(ARG_ORIGIN, origin.ordinal)
            arg.putString(ARG_ORIGIN_SCREEN, originScreen)
            arguments = arg
        }

        /**
         * Starts at FREE_COUPON_SUBMISSION and stores only the origin; no offers, ids or callback
         * are kept.
         */
        internal fun newMiroTraRequestInstance(origin: Origin): OnBoardingFragment = OnBoardingFragment().apply {
            val arg: Bundle = Bundle()
            arg.putSerializable(ARG_START_DESTINATION, OnBoardingViewModel.Destination.FREE_COUPON_SUBMISSION)
            arg.putInt(ARG_ORIGIN, origin.ordinal)
            arguments = arg
        }

        /**
         * Starts at PAYWALL and stores only the optional callback, which the PaywallRequested
         * handler later reads back.
         */
        internal fun newPaywallInstance(callback: OnBoardingChildCallback? = null): OnBoardingFragment = OnBoardingFragment().apply {
            val arg: Bundle = Bundle()
            arg.putSerializable(ARG_START_DESTINATION, OnBoardingViewModel.Destination.PAYWALL)
            arg.putParcelable(ARG_CALLBACK, callback)
            arguments = arg
        }

        /**
         * Runs on SubscriptionRequested. It rebuilds the navigation call from the stored
         * arguments. Missing offers fall back to the injected default, and a missing origin screen
         * becomes the tag through orEmpty.
         */
        private fun openSubscriptionFromArgs(fragment: OnBoardingFragment) {
            with(fragment) {
                onBoardingNavigator.navigateToPremiumSubscription(
                    findNavController(),
                    offers = args.getParcelable(ARG_INITIAL_REQUESTED_OFFERS)
                        ?: defaultInitialRequestedOffersValue.initialRequestedOffers,
                    requestId = args.getLong(ARG_PROGRAM_ID),
                    source = args.getString(ARG_MEDIA_ID),
                    callback = args.getParcelable<OnBoardingChildCallback>(ARG_CALLBACK)?.toSubscriptionFlowCallback(),
                    origin = Origin.values()[args.getInt(ARG_ORIGIN)],
                    tag = args.getString(ARG_ORIGIN_SCREEN).orEmpty(),
                )
            }
        }

        /**
         * Ignores any requested offers and always uses the injected default, opening the
         * subscription flow directly on the MiroTraSubmission screen.
         */
        private fun openMiroTraFromArgs(fragment: OnBoardingFragment) {
            with(fragment) {
                onBoardingNavigator.navigateToPremiumSubscription(
                    findNavController(),
                    offers = defaultInitialRequestedOffersValue.initialRequestedOffers,
                    origin = Origin.values()[args.getInt(ARG_ORIGIN)],
                    initialScreen = PremiumSubscriptionInitialScreen.MiroTraSubmission,
                    tag = args.getString(ARG_ORIGIN_SCREEN).orEmpty(),
                )
            }
        }
    }

    /**
     * Maps the subscription flow's callback onto the onboarding type before quitting. A null
     * callback is replaced by the default navigation request, so quit always gets a value.
     */
    override fun onSubscriptionFlowCallback(callback: SubscriptionFlowCallback?) = viewModel.quit(
        callback = when (callback) {
            null -> null
            is SubscriptionFlowCallback.Uri -> OnBoardingChildCallback.Uri(callback.uri)
            is SubscriptionFlowCallback.NavigationRequest -> OnBoardingChildCallback.NavigationRequest(callback.navigationRequest)
        }.withDefaultCallback()
    )

    /**
     * Walks up the parent chain and returns true if this fragment's manager or any ancestor's has
     * back stack entries. Example: 0 entries here but 1 in the parent's manager gives true.
     */
    private fun isNestedInFragmentStack(fragment: Fragment): Boolean {
        val parent = fragment.parentFragment

        return if (fragment.parentFragmentManager.backStackEntryCount > 0) {
            true
        } else if (parent != null) {
            isNestedInFragmentStack(parent)
        } else {
            false
        }
    }

    private fun OnBoardingChildCallback.toSubscriptionFlowCallback() = when (this) {
        is OnBoardingChildCallback.Uri -> SubscriptionFlowCallback.Uri(uri)
        is OnBoardingChildCallback.NavigationRequest -> SubscriptionFlowCallback.NavigationRequest(
            navigationRequest
        )
    }

    /**
     * Ends the flow. With no callback inside a stacked parent, a back press pops the enclosing
     * screen. A non-null callback skips the back press and launches its URI or navigation request.
     */
    private fun handleChildCallback(childCallback: OnBoardingChildCallback?) {
        if (isNestedInFragmentStack(this) && childCallback == null) {
            requireActivity().onBackPressed()
        }

        // Launch the child callback, if any
        childCallback?.let { callback ->
            val context = requireContext()
            when (callback) {
                is OnBoardingChildCallback.Uri -> uriLauncher.launchUri(
                    context,
                    Uri.parse(callback.uri),
                    false
                )
                is OnBoardingChildCallback.NavigationRequest -> navigationRequestLauncher.launchNavigationRequest(
                    context,
                    callback.navigationRequest
                )
            }
        }
    }

    /**
     * Opens the account screen inside this nav graph. keepNavigationStack is inverted into
     * clearBackStack, so false wipes the onboarding back stack.
     */
    override fun showAccountScreen(
        initialScreen: OnBoardingFragmentCallback.AccountScreen,
        callback: OnBoardingChildCallback,
        withDefaultCallback: Boolean,
        fields: ArgsFields?,
        keepNavigationStack: Boolean,
    ) {
        onBoardingNavigator.navigateToAccount(
            findNavController(),
            screen = initialScreen,
            showBackButton = true,
            isModal = false,
            requestCode = 0,
            callback = callback.toAccountCallback(),
            fields = fields,
            clearBackStack = !keepNavigationStack,
        )
    }

    /**
     * Called by children to end onboarding with their callback.
     */
    override fun attachCallback(callback: OnBoardingChildCallback) =
        viewModel.quit(callback.withDefaultCallback())

    // Forward the result to the child fragment
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the same result on to the child fragment registered under this fragment's id, if
        // there is one.
        childFragmentManager.findFragmentById(id)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the inject() delegates are read, or those fields are
        // unavailable.
        Toothpick.inject(this, openFragmentScope(this))
        onBoardingNavigator = openFragmentScope(this).getInstance(OnBoardingNavigator::class.java)
        args = requireArguments()

        viewModel.apply {
            // The initial events for the start destination are produced on the io scheduler. The
            // subscription is added to the view model's disposables, so it is tied to the view
            // model's lifetime.
            getInitialEvents(
                    destination = args.getSerializable(ARG_START_DESTINATION) as OnBoardingViewModel.Destination
                )
                    .subscribeOn(Schedulers.io())
                    .subscribe(PurchaseStateCollector(this))
                    .addTo(disposables)
        }

        // Uses the fragment as lifecycle owner, so events are handled only while it is active.
        viewModel.events.observe(this, EventObserver {
            when (it) {
                // The paywall child gets the stored callback, or the default navigation request
                // when none was stored.
                OnBoardingEvent.PaywallRequested -> onBoardingNavigator.navigateToOnBoardingChild(
                    findNavController(),
                    args.getParcelable<OnBoardingChildCallback>(ARG_CALLBACK).withDefaultCallback()
                )
                OnBoardingEvent.SubscriptionRequested -> openSubscriptionFromArgs(this)
                OnBoardingEvent.MiroTraSubmissionRequested -> openMiroTraFromArgs(this)
                is OnBoardingEvent.QuitOnBoarding -> handleChildCallback(it.callback)
                is OnBoardingEvent.DismissCurrent -> {
                    // popBackStack returns false when nothing could be popped. In that case the
                    // flow ends with a null callback, which in turn may press back on the
                    // enclosing stack.
                    if (findNavController().popBackStack()) {
                        // -> Handle it into the nested onboarding fragment
                        it.fragmentResult?.let { result -> fragmentResultViewModel.result.value = result }
                    } else {
                        // -> Stack is empty! Stop the onboarding flow.
                        handleChildCallback(null)
                    }
                }
            }
        })
    }

    /**
     * Wraps the navigation host's view in a FrameLayout whose context carries the theme resolved
     * from onboardingTheme. The !! throws if the current theme does not define that attribute.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // -> First create container view for theme context
        return FrameLayout(
            ContextThemeWrapper(
                context,
                requireContext().theme.resolveAttribute(R.attr.onboardingTheme)!!.resourceId
            )
        ).apply {
            // The wrapper frame is passed as the container, so the host view is created under the
            // themed frame.
            addView(
                // -> Forward to onCreateView with this theme context
                super.onCreateView(inflater, this, savedInstanceState)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off refresh on the nearest parent implementing RefreshEnabledListener, if there is
        // one.
        findParentOfType<RefreshEnabledListener>()?.setRefreshEnabled(false)
    }

    override fun showOffers(
        initialRequestedOffers: InitialRequestedOffers,
        callback: OnBoardingChildCallback
    ) {
        // Unlike the argument-driven paths, this passes no origin or request id, and the tag is
        // set explicitly.
        onBoardingNavigator.navigateToPremiumSubscription(
            findNavController(),
            offers = initialRequestedOffers,
            callback = callback.toSubscriptionFlowCallback(),
            tag = ""
        )
    }

    private fun OnBoardingChildCallback.toAccountCallback() = when (this) {
        is OnBoardingChildCallback.Uri -> AccountCallback.Uri(uri)
        is OnBoardingChildCallback.NavigationRequest -> AccountCallback.NavigationRequest(
            navigationRequest
        )
    }

    /**
     * The parameter is shadowed by its converted OnBoardingChildCallback form.
     */
    override fun onAccountResult(requestCode: Int, isSuccess: Boolean, callback: AccountCallback?) {
        val callback = callback.toOnBoardingChildCallback()

        // Quit with the callback only when the user is connected, else dismiss the current screen
        if (viewModel.userManager.isConnected() && callback != null) {
            // Quits only when the user is connected and a callback exists. Any other case, such as
            // a failed login or a null callback, dismisses the current screen with the request
            // code instead.
            viewModel.quit(callback)
        } else {
            viewModel.dismissCurrent(requestCode)
        }
    }

    private fun AccountCallback?.toOnBoardingChildCallback() =
        when (this) {
            null -> null
            is AccountCallback.Uri -> OnBoardingChildCallback.Uri(uri)
            is AccountCallback.NavigationRequest -> OnBoardingChildCallback.NavigationRequest(navigationRequest)
        }

    /**
     * Swaps null for the default navigation request, so every quit path has somewhere to go.
     */
    private fun OnBoardingChildCallback?.withDefaultCallback() =
        this ?: OnBoardingChildCallback.NavigationRequest(defaultNavigationRequest())
}
