/*
 * Hosts the premium subscription flow as a navigation host whose screens are driven by a
 * PremiumSubscriptionViewModel. onCreate resolves the navigator from the fragment's scope and
 * starts the view model with args. onCreateView wraps the navigation host's view in a frame that
 * also holds a loading overlay. onViewCreated then observes view states (overlay and background),
 * one-shot actions (navigation, subscribe, login, dialogs, quitting) and account results, which it
 * passes on to the current child. Callbacks from child screens go to the view model or the
 * navigator, and one store purchase at a time is tracked in pendingRequest and purchase until the
 * view is destroyed.
 */
package fr.m6.m6replay.feature.premium.presentation.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.premium.navigation.PremiumSubscriptionListener
import app.premium.subscription.PremiumNavigator
import app.premium.subscription.StorePurchaseResultHandler
import app.premium.subscription.SubscriptionPurchaseResultHandler
import app.premium2.PremiumSubscriptionArguments
import app.premium4.MiroTraSubmissionNavigator
import billing.BillingPurchaser
import com.obnomex.feature.form.domain.model.ArgsFields
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.onboarding.FragmentResultViewModel
import fr.m6.m6replay.feature.onboarding.OnBoardingFragmentCallback
import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.InitializeSubscriptionFlowUseCase
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraOfferConfirmationRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionViewModel
import fr.m6.m6replay.fragment.SimpleDialogFragment
import event.EventObserver
import fragment.args.findParentOfType
import hu.welnovik.android.rtlmost.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import premium.PremiumLoginRequest
import premium.PremiumQuitRequest
import premium.PremiumSubscribeResult
import subscription.SubscriptionFlowListener
import subscriptionflow.SubscriptionFlowHost

/**
 * Subclasses supply the flow arguments and the logout dialog; the rest of the flow handling is
 * shared here.
 */
abstract class PremiumSubscriptionFragment : NavHostFragment(), PremiumSubscriptionListener, SimpleDialogFragment.Listener {

    abstract val args: PremiumSubscriptionArguments

    /**
     * fragmentContainerId is the id of the navigation host's own view, used to look up the child
     * fragment currently shown.
     */
    class ViewHolder(view: View, @IdRes val fragmentContainerId: Int) {
        val loadingView: View = view.findViewById(R.id.loading)
    }

    companion object {
        private const val ARGS_MESSAGE = "ARGS_MESSAGE"
        private const val ARGS_POSITIVE_BUTTON_TEXT_RES_ID = "ARGS_POSITIVE_BUTTON_TEXT_RES_ID"
        const val requestCode = 0
    }

    /**
     * Scoped to this fragment and built by the injected factory from this fragment's scope.
     */
    internal val viewModel: PremiumSubscriptionViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Owned by the parent fragment's ViewModelStore and built from the parent's scope, so results
     * the parent posts after account screens are seen here too.
     */
    private val accountResultViewModel: FragmentResultViewModel by viewModels({ requireParentFragment() }, factoryProducer = { requireParentFragment().scopedInjectedFactoryProducer()() })

    private var viewHolder: ViewHolder? = null

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var subscriptionNavigator: PremiumNavigator

    /**
     * The store purchase under way. Only one billing flow runs at a time: while one is pending,
     * further Purchase or Upgrade requests are dropped without a response.
     */
    internal var pendingRequest: PremiumSubscribeRequest.RaldaViaRequest? = null

    /**
     * Subscription to the running billing flow, kept so it can be disposed with the view.
     */
    private var purchase: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolved here, before the view exists, because actions that use it are only observed
        // from onViewCreated.
        subscriptionNavigator = openFragmentScope(this).getInstance(PremiumNavigator::class.java)

        viewModel.init(args)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(R.layout.premium_subscription, container, false) as FrameLayout
        // The view built by NavHostFragment is the navigation container; the non-null assertion
        // relies on it returning a view.
        val fragmentView = super.onCreateView(inflater, rootView, savedInstanceState)!!
        rootView.addView(fragmentView)
        // The container's id is stored so account results can find the fragment displayed inside
        // it.
        viewHolder = ViewHolder(rootView, fragmentView.id)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null states are ignored, and any state other than Loading or Content leaves the overlay
        // unchanged.
        viewModel.state.observe(
            viewLifecycleOwner
        ) { state: PremiumSubscriptionViewModel.ViewState? ->
            state?.let { viewState ->
                if (viewState is PremiumSubscriptionViewModel.ViewState.Loading) {
                    viewHolder?.loadingView?.isVisible = true
                } else if (viewState is PremiumSubscriptionViewModel.ViewState.Content) {
                    viewHolder?.loadingView?.isVisible = false
                    // The background is only repainted when both the theme and its color are
                    // present; otherwise the layout's background stays.
                    viewState.v4Theme?.c2Color?.let { c2Color ->
                        this@PremiumSubscriptionFragment.view?.setBackgroundColor(c2Color)
                    }
                }
            }
        }

        viewModel.actions.observe(viewLifecycleOwner, EventObserver { action: PremiumSubscriptionViewModel.SubscriptionAction ->
            when (action) {
                is PremiumSubscriptionViewModel.SubscriptionAction.GotoSubscriptionFlowStart -> when (action.initialScreen) {
                    // The screen is opened with the view model's origin, while the offers, media
                    // and origin come from the action.
                    PremiumSubscriptionInitialScreen.Offers -> subscriptionNavigator.openSubscription(navController,
                        viewModel.origin,
                        action.requestedOffers,
                        action.legacyMedia,
                        action.origin)
                    // Only navigators that also implement MiroTraSubmissionNavigator handle this;
                    // with any other navigator the action does nothing. It starts with an empty
                    // submission request.
                    PremiumSubscriptionInitialScreen.MiroTraSubmission -> (subscriptionNavigator as? MiroTraSubmissionNavigator)
                        ?.navigateToMiroTraSubmission(navController, viewModel.origin, PremiumMiroTraSubmissionRequest(emptyList()))
                }
                is PremiumSubscriptionViewModel.SubscriptionAction.Subscribe -> subscribe(action.request)
                is PremiumSubscriptionViewModel.SubscriptionAction.Login -> {
                    // isRegister true opens the register screen, false the login screen; a null
                    // access callback becomes the default navigation request.
                    val accountScreen = if (action.isRegister) OnBoardingFragmentCallback.AccountScreen.REGISTER else OnBoardingFragmentCallback.AccountScreen.LOGIN
                    // If no parent implements OnBoardingFragmentCallback, the login action is
                    // dropped.
                    findParentOfType(OnBoardingFragmentCallback::class.java)?.showAccountScreen(
                        accountScreen,
                        action.accessCallback.toOnBoardingChildCallback(),
                        action.redirectIfAccess,
                        ArgsFields(action.fields),
                        true
                    )
                }
                is PremiumSubscriptionViewModel.SubscriptionAction.GotoConfirmation -> subscriptionNavigator.showConfirmation(navController, action.params)
                is PremiumSubscriptionViewModel.SubscriptionAction.DisplayDialog -> showDialog(action.message, action.tag)
                is PremiumSubscriptionViewModel.SubscriptionAction.Back -> if (!navController.popBackStack()) quitFlow(null)
                is PremiumSubscriptionViewModel.SubscriptionAction.Close,
                is PremiumSubscriptionViewModel.SubscriptionAction.Dismiss -> quitFlow(null)
                is PremiumSubscriptionViewModel.SubscriptionAction.QuitFlow -> quitFlow(action.callback)
            }
        })

        // Only the child currently in the container is told, and only when it implements
        // PremiumSubscriptionFlowAccountListener.
        accountResultViewModel.result.observe(viewLifecycleOwner) {
            viewHolder?.let {
                // Notify child that a result occurred
                val fragment = childFragmentManager.findFragmentById(it.fragmentContainerId)
                if (fragment is PremiumSubscriptionFlowAccountListener) {
                    fragment.onAccountResult()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Observers reach the view through viewHolder with safe calls, so clearing it makes late
        // callbacks do nothing.
        viewHolder = null
        // The purchase result is bound to the view. It is released with the view, and a request
        // after the view is recreated starts afresh.
        purchase?.dispose()
        purchase = null
        pendingRequest = null
        super.onDestroyView()
    }

    override fun onOfferSelected(result: PremiumSubscribeResult) {
        viewModel.handleResponse(result)
    }

    override fun onLoginRequested(request: PremiumQuitRequest) {
        viewModel.requestQuit(request)
    }

    override fun onPlanSelected(request: PremiumLoginRequest) {
        viewModel.requestLogin(request)
    }

    override fun onSubscribeRequested(request: PremiumSubscribeRequest) {
        viewModel.requestSubscribe(request)
    }

    override fun onSubscriptionClosed() {
        quitFlow(null)
    }

    override fun onMiroTraSubmitted(request: PremiumMiroTraSubmissionRequest) {
        (subscriptionNavigator as? MiroTraSubmissionNavigator)?.navigateToMiroTraSubmission(navController, viewModel.origin, request)
    }

    override fun onMiroTraOfferConfirmation(request: PremiumMiroTraOfferConfirmationRequest) {
        // Offers come from the current state when it holds an initial Offers step; in any other
        // state, such as one without an initial result, every offer (RequestedOffers.All) is
        // requested.
        val offers = ((viewModel.state.value as? PremiumSubscriptionViewModel.InitialResultHolder)
            ?.initialResult as? InitializeSubscriptionFlowUseCase.FlowStep.Offers)?.requestedOffers ?: RequestedOffers.All
        (subscriptionNavigator as? MiroTraSubmissionNavigator)
            ?.navigateToMiroTraOffer(navController, viewModel.origin, offers, args.legacyOrigin, request)
    }

    /*
     * Dialog callbacks
     */

    override fun onDialogPositive(dialog: DialogFragment, extras: Bundle?) {
        // Do nothing
    }

    override fun onDialogNegative(dialog: DialogFragment) {
        // Do nothing
    }

    override fun onDialogNeutral(dialog: DialogFragment, extras: Bundle?) {
        // Do nothing
    }

    override fun onDialogCancel(dialog: DialogFragment, extras: Bundle?) {
        // Do nothing
    }

    // The flow's listener (onboarding) is told, else its host (the settings' subscriptions) navigates to its target.
    private fun quitFlow(callback: SubscriptionFlowCallback?) {
        // A SubscriptionFlowListener parent is preferred and gets the callback as is, null
        // included. Only without one does a SubscriptionFlowHost navigate, and if neither parent
        // exists nothing happens.
        val listener = findParentOfType(SubscriptionFlowListener::class.java)
        if (listener != null) listener.onSubscriptionFlowCallback(callback)
        else findParentOfType(SubscriptionFlowHost::class.java)
            ?.navigateToTarget(callback ?: SubscriptionFlowCallback.NavigationRequest(navigation.defaultNavigationRequest()))
    }

    /**
     * Maps each flow callback kind to its onboarding equivalent, so a null callback still yields a
     * concrete default destination.
     */
    private fun SubscriptionFlowCallback?.toOnBoardingChildCallback(): OnBoardingChildCallback = when (this) {
        is SubscriptionFlowCallback.Uri -> OnBoardingChildCallback.Uri(uri)
        is SubscriptionFlowCallback.NavigationRequest -> OnBoardingChildCallback.NavigationRequest(navigationRequest)
        null -> OnBoardingChildCallback.NavigationRequest(navigation.defaultNavigationRequest())
    }

    private fun subscribe(request: PremiumSubscribeRequest) {
        // Only store requests start a billing flow; coupon and partner requests are submitted by
        // their own screens.
        if (request !is PremiumSubscribeRequest.RaldaViaRequest || pendingRequest != null) return
        // Set before the billing flow starts, so a request arriving while this one is pending
        // returns early.
        pendingRequest = request
        // A purchaser is resolved from the fragment scope for each request.
        val purchaser = openFragmentScope(this).getInstance(BillingPurchaser::class.java)
        // Purchase and Upgrade results go to different handlers, each given this fragment and the
        // originating request.
        val onResult: (Result<fr.m6.m6replay.billing.domain.model.RaldaViaPurchase?>) -> Unit = when (request) {
            is PremiumSubscribeRequest.RaldaViaRequest.Purchase -> StorePurchaseResultHandler(this, request)
            is PremiumSubscribeRequest.RaldaViaRequest.Upgrade -> SubscriptionPurchaseResultHandler(this, request)
        }
        // A Purchase needs only the product type and SKU; an Upgrade also passes the current
        // purchase's SKU and token with the proration mode.
        val flow = when (request) {
            is PremiumSubscribeRequest.RaldaViaRequest.Purchase ->
                purchaser.purchase(requireActivity(), request.product.type, request.product.sku)
            is PremiumSubscribeRequest.RaldaViaRequest.Upgrade ->
                purchaser.purchaseWithProration(requireActivity(), request.product.sku,
                    request.currentPurchase.sku, request.currentPurchase.purchaseToken, request.prorationMode)
        }
        // Both the emitted purchase, which may be null, and any error are delivered on the main
        // thread to the same handler, wrapped in Result.
        purchase = flow.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onResult(Result.success(it)) }, { onResult(Result.failure(it)) })
    }

    private fun showDialog(message: String, tag: String?) {
        // The dialog gets the message and an OK label as its only arguments.
        val args = Bundle()
        args.putString(ARGS_MESSAGE, message)
        args.putInt(ARGS_POSITIVE_BUTTON_TEXT_RES_ID, R.string.all_ok)

        val dialogFragment = SimpleDialogFragment()
        dialogFragment.arguments = args
        // The target is this fragment, which implements SimpleDialogFragment.Listener, and every
        // one of those callbacks here does nothing.
        dialogFragment.setTargetFragment(this@PremiumSubscriptionFragment, 0)
        // The dialog is shown in the parent's fragment manager under the given tag, which may be
        // null.
        dialogFragment.show(parentFragmentManager, tag)
    }

    /**
     * Each subclass decides how the logout dialog is shown.
     */
    abstract fun showLogoutDialog()
}
