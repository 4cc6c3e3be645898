/*
 * Runs the premium subscription flow as a navigation host whose child graph is built at runtime
 * from view model events. onCreate initialises PremiumSubscriptionViewModel from the navigation
 * arguments. onViewCreated then observes the view model's state to toggle a loading view and the
 * window background, and its events to pick the graph's start destination, move between child
 * screens, launch in-app billing, open account screens, show dialogs or quit. Child screens call
 * back through PremiumFragmentCallbacks, and requestLogin and requestSubscribe report tagging and
 * post events only once the state is Initialized. Billing outcomes go back to the view model, and
 * account results go to the current child screen.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.annotation.IdRes
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.Observer

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.account.AccountListener
import fr.m6.m6replay.feature.account.fragment.AccountFragment
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumLoginRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumQuitRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeResponse
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumSubscriptionViewModel
import app.logout.dialog.LogoutDialogFragment
import fr.m6.m6replay.feature.onboarding.FragmentResultViewModel
import fr.m6.m6replay.fragment.AbstractM6DialogFragment
import fr.m6.m6replay.fragment.M6DialogFragment
import fr.m6.m6replay.inappbilling.InAppBillingType
import fr.m6.m6replay.model.Theme
import event.Event
import event.EventObserver

/**
 * Implements AbstractM6DialogFragment.Listener so it can be the target fragment of the dialog
 * shown for DisplayDialog events.
 */
internal class PremiumSubscriptionFragment : NavHostFragment(),
    PremiumFragmentCallbacks, AbstractM6DialogFragment.Listener {

    private val viewModel by injectedViewModels<PremiumSubscriptionViewModel>()

    /**
     * Scoped to the parent fragment, not this one, because the Login branch navigates with the
     * parent's nav controller, so the account result arrives at that level.
     */
    private val accountResultViewModel by injectedViewModels<FragmentResultViewModel>(ownerProducer = { requireParentFragment() })

    private val args by navArgs<PremiumSubscriptionFragmentArgs>()

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through a safe call so
     * late state updates do nothing.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * Set once a Content state with a v4Theme has repainted the window, so onDestroyView knows to
     * restore the default colour.
     */
    private var resetBackgroundColorOnDestroy: Boolean = false

    /**
     * Non-null while a billing purchase or upgrade is pending, which also serves as the guard
     * against starting a second one; cleared when the result arrives or in onDestroyView.
     */
    private var inAppBillingPurchaseHandler: InAppBillingPurchaseHandler? = null

    /**
     * Fixed in onCreate before any event can fire, and passed to every child destination built
     * below.
     */
    private lateinit var skeletonType: OfferPageSkeletonType

    /**
     * Lets a child screen hand a subscribe result straight to the view model without going through
     * the billing branch.
     */
    override fun notifySubscribeResponse(response: PremiumSubscribeResponse) {
        viewModel.onSubscribeResponse(response)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A standalone flow uses the SETTINGS skeleton; otherwise the flow is treated as
        // onboarding.
        skeletonType = if (args.argStandalone) {
            OfferPageSkeletonType.SETTINGS
        } else {
            OfferPageSkeletonType.ONBOARDING
        }

        // The offer-code array becomes a list, with null staying null, and a program id of 0 is
        // mapped to null, so 0 means no program.
        viewModel.init(
            offerCodes = args.argOfferCodes?.toList(),
            mediaId = args.argMediaId,
            media = args.argMedia,
            programId = args.argProgramId.takeIf { it != 0L },
            callbackUrl = args.argCallbackUrl,
            origin = args.argOrigin,
            standalone = args.argStandalone
        )

        // Enabled and tied to this fragment's lifecycle. If the child fragment manager has back
        // stack entries, back pops within the subscription graph; otherwise a QuitFlow event is
        // posted so quitting takes the same path as the QuitFlow branch.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            if (childFragmentManager.backStackEntryCount > 0) {
                navController.popBackStack()
            } else {
                viewModel.events.postValue(Event(PremiumSubscriptionViewModel.NavigationEvent.QuitFlow()))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the host attaches the returned view itself.
        return inflater.inflate(R.layout.premium_subscription, container, false)
            .also { viewHolder = ViewHolder(it) }
    }

    override fun onDestroyView() {
        viewHolder = null
        // Disposing stops pending billing work once the view is gone, and nulling the handler lets
        // a recreated view start a new purchase.
        inAppBillingPurchaseHandler?.disposable?.dispose()
        inAppBillingPurchaseHandler = null

        if (resetBackgroundColorOnDestroy) {
            // Reset window background
            activity?.window?.setBackgroundDrawable(ColorDrawable(Theme.DEFAULT_C2))
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading shows the loading view. Content hides it and, when a v4Theme is present, paints
        // the window with its c2Color.
        viewModel.state.observe(viewLifecycleOwner, { state ->
            when (state) {
                PremiumSubscriptionViewModel.State.Loading -> {
                    viewHolder?.loadingView?.isVisible = true
                }
                is PremiumSubscriptionViewModel.State.Content -> {
                    state.v4Theme?.let { v4Theme ->
                        resetBackgroundColorOnDestroy = true

                        // Update window background
                        activity?.window?.setBackgroundDrawable(ColorDrawable(v4Theme.c2Color))
                    }

                    viewHolder?.loadingView?.isVisible = false
                }
            }
        })

        viewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is PremiumSubscriptionViewModel.NavigationEvent.GotoOffers -> {
                    // GotoOffers resets the whole child graph with the pack information screen as
                    // its start destination, dropping any graph already set.
                    val args = PremiumPackInformationFragmentArgs(
                        skeletonType,
                        argOfferCodes = event.offerCodes?.toTypedArray(),
                        argMedia = event.media,
                        argProgram = event.program,
                        argOrigin = event.origin
                    )
                    initGraph(
                        R.id.premiumPackInformationFragment,
                        args.toBundle()
                    )
                }
                is PremiumSubscriptionViewModel.NavigationEvent.Subscribe -> {
                    when (val request = event.request) {
                        is PremiumSubscribeRequest.InAppBilling.Purchase -> {
                            // While a handler exists, a new Purchase request is dropped and the
                            // view model gets no response for it.
                            if (inAppBillingPurchaseHandler == null) {
                                inAppBillingPurchaseHandler =
                                    getScope(this).getInstance(InAppBillingPurchaseHandler::class.java)
                                inAppBillingPurchaseHandler!!.run {
                                    val billingType =
                                        if (request.isRecurring) InAppBillingType.SUBSCRIPTION else InAppBillingType.ITEM
                                    purchase(
                                        requireActivity(),
                                        billingType,
                                        request.product.sku
                                    ).observe(viewLifecycleOwner, EventObserver {
                                        // The handler is cleared before reporting so that a
                                        // follow-up request from the view model can start a new
                                        // billing flow.
                                        inAppBillingPurchaseHandler = null
                                        // A non-null purchase becomes a Success with the flag set
                                        // to false; otherwise an Error carries the failure, which
                                        // may itself be null.
                                        val purchase = it.getOrNull()
                                        if (purchase != null) {
                                            viewModel.onSubscribeResponse(
                                                PremiumSubscribeResponse.Success.InAppBilling(
                                                    request,
                                                    purchase,
                                                    false
                                                )
                                            )
                                        } else {
                                            viewModel.onSubscribeResponse(
                                                PremiumSubscribeResponse.Error(
                                                    request,
                                                    it.exceptionOrNull()
                                                )
                                            )
                                        }
                                    })
                                }
                            }
                        }
                        is PremiumSubscribeRequest.InAppBilling.Upgrade -> {
                            // Same guard and result handling as Purchase, but it replaces the
                            // current purchase, passing its sku and purchase token and the
                            // request's proration mode.
                            if (inAppBillingPurchaseHandler == null) {
                                inAppBillingPurchaseHandler =
                                    getScope(this).getInstance(InAppBillingPurchaseHandler::class.java)
                                inAppBillingPurchaseHandler!!.run {
                                    upgrade(
                                        requireActivity(),
                                        request.product.sku,
                                        request.currentPurchase.sku,
                                        request.currentPurchase.purchaseToken,
                                        request.prorationMode
                                    ).observe(viewLifecycleOwner, EventObserver {
                                        inAppBillingPurchaseHandler = null
                                        val purchase = it.getOrNull()
                                        if (purchase != null) {
                                            viewModel.onSubscribeResponse(
                                                PremiumSubscribeResponse.Success.InAppBilling(
                                                    request,
                                                    purchase,
                                                    false
                                                )
                                            )
                                        } else {
                                            viewModel.onSubscribeResponse(
                                                PremiumSubscribeResponse.Error(
                                                    request,
                                                    it.exceptionOrNull()
                                                )
                                            )
                                        }
                                    })
                                }
                            }
                        }
                        is PremiumSubscribeRequest.EnterCoupon -> {
                            // The coupon screen is reached with the action declared on the pack
                            // information screen, carrying the request and the offer's theme,
                            // which is null when the offer has no extra.
                            val action = PremiumPackInformationFragmentDirections
                                .actionPremiumPackInformationFragmentToBririToFragment(
                                    skeletonType,
                                    request,
                                    request.offer.extra?.theme
                                )
                            navController.navigate(action)
                        }
                    }
                }
                is PremiumSubscriptionViewModel.NavigationEvent.Login -> {
                    // The resource flag chooses between two account fragments, each with its own
                    // Screen enum. Both get the same arguments: no title (-1), request code 0, and
                    // the access callback URL parsed to a Uri when present.
                    val action =
                        if (resources.isTornadoAccountEnabled) {
                            val screen = if (event.isRegister) {
                                AccountFragment.Screen.REGISTER
                            } else {
                                AccountFragment.Screen.LOGIN
                            }

                            PremiumSubscriptionFragmentDirections.actionPremiumSubscriptionFragmentToAccountFragment(
                                screen = screen,
                                onboarding = false,
                                showMandatoryOnboarding = false,
                                titleRes = -1,
                                requestCode = 0,
                                callbackUrl = event.accessCallbackUrl?.toUri()
                            )
                        } else {
                            val screen = if (event.isRegister) {
                                fr.m6.m6replay.fragment.account.AccountFragment.Screen.REGISTER
                            } else {
                                fr.m6.m6replay.fragment.account.AccountFragment.Screen.LOGIN
                            }

                            PremiumSubscriptionFragmentDirections.actionPremiumSubscriptionFragmentToAccountFragmentV4(
                                screen = screen,
                                onboarding = false,
                                showMandatoryOnboarding = false,
                                titleRes = -1,
                                requestCode = 0,
                                callbackUrl = event.accessCallbackUrl?.toUri()
                            )
                        }

                    // The parent's nav controller is used, so the account screen opens outside
                    // this subscription graph; with no parent fragment the navigation is skipped.
                    parentFragment?.findNavController()?.navigate(action)
                }
                is PremiumSubscriptionViewModel.NavigationEvent.Logout -> {
                    // Shown on the parent fragment manager, not the child one that holds the
                    // subscription screens.
                    LogoutDialogFragment().show(parentFragmentManager, null)
                }
                is PremiumSubscriptionViewModel.NavigationEvent.GotoConfirmation -> {
                    // No current destination means no graph has been set yet, so the confirmation
                    // screen becomes the start of a new graph. Otherwise the action depends on
                    // where the user is: from pack information it uses that screen's action, and
                    // from any other destination, such as the coupon screen reached by
                    // EnterCoupon, it uses the coupon screen's action.
                    if (navController.currentDestination == null) {
                        val args = PremiumConfirmationFragmentArgs(
                            skeletonType,
                            event.params
                        )
                        initGraph(
                            R.id.premiumConfirmationFragment,
                            args.toBundle()
                        )
                    } else {
                        val action =
                            when (navController.currentDestination?.id) {
                                R.id.premiumPackInformationFragment -> {
                                    PremiumPackInformationFragmentDirections
                                        .actionPremiumPackInformationFragmentToPremiumConfirmationFragment(
                                            skeletonType,
                                            event.params
                                        )
                                }
                                else -> {
                                    BririToFragmentDirections
                                        .actionBririToFragmentToPremiumConfirmationFragment(
                                            skeletonType,
                                            event.params
                                        )
                                }
                            }
                        navController.navigate(action)
                    }
                }
                is PremiumSubscriptionViewModel.NavigationEvent.DisplayDialog -> {
                    // This fragment is the dialog's target, and the dialog is shown on the parent
                    // fragment manager.
                    M6DialogFragment.Builder()
                        .message(event.message)
                        .positiveButtonText(R.string.all_ok)
                        .targetFragment(this)
                        .create()
                        .show(parentFragmentManager, null)
                }
                is PremiumSubscriptionViewModel.NavigationEvent.QuitFlow -> {
                    // Inform the parent
                    getCallback(SubscriptionCallback::class.java)
                        ?.onSubscriptionResult(event.deepLink)
                }
                is PremiumSubscriptionViewModel.NavigationEvent.QuitApplication -> {
                    // Finishes the hosting activity rather than only leaving this flow.
                    activity?.finish()
                }
            }
        })

        // Null results are ignored. A non-null result is handed to whichever child in the
        // R.id.fragment container implements AccountListener, keeping its request code but
        // reporting no available account and no error.
        accountResultViewModel.fragmentResult.observe(viewLifecycleOwner, Observer { result ->
            if (result != null) {
                // Forward the result to the child
                (childFragmentManager.findFragmentById(R.id.fragment) as? AccountListener)?.onAccountResult(
                    requestCode = result.requestCode,
                    isAccountAvailable = false,
                    error = null
                )
            }
        })
    }

    /**
     * Ignored unless the state is Initialized. The access callback URL is computed from the offer
     * and the initial result only when the request asks to redirect on access. The posted Login
     * event is then routed to an account screen by the events observer.
     */
    override fun requestLogin(request: PremiumLoginRequest) {
        viewModel.state.value.let { state ->
            if (state is PremiumSubscriptionViewModel.Initialized) {
                viewModel.taggingPlan.reportSubscriptionFlowLoginClick()

                val callbackUrl = if (request.redirectIfAccess) {
                    viewModel.getAccessCallbackUrl(
                        request.offer,
                        state.initialResult
                    )
                } else {
                    null
                }
                viewModel.events.postValue(
                    Event(
                        PremiumSubscriptionViewModel.NavigationEvent.Login(
                            request.isRegister,
                            callbackUrl
                        )
                    )
                )
            }
        }
    }

    /**
     * Posted without any state check, unlike login and subscribe.
     */
    override fun requestLogout() {
        viewModel.events.postValue(Event(PremiumSubscriptionViewModel.NavigationEvent.Logout))
    }

    /**
     * Quit handling is left entirely to the view model, which may answer with QuitFlow or
     * QuitApplication events.
     */
    override fun requestQuit(request: PremiumQuitRequest) {
        viewModel.onQuitRequest(request)
    }

    /**
     * Does nothing, neither tagging nor navigation, until the state is Initialized. Each request
     * type reports its own tagging event, and then a Subscribe event is posted for the events
     * observer to act on.
     */
    override fun requestSubscribe(request: PremiumSubscribeRequest) {
        viewModel.state.value.let { state ->
            if (state is PremiumSubscriptionViewModel.Initialized) {
                when (request) {
                    is PremiumSubscribeRequest.InAppBilling.Purchase -> {
                        // Purchase tagging includes the program and origin from the initial
                        // result, along with the product price in micros and its currency code.
                        viewModel.taggingPlan.reportSubscriptionFlowInAppBillingSubscribeClick(
                            request.offer,
                            state.initialResult.extra.program,
                            request.product.priceAmountMicros,
                            request.product.priceCurrencyCode,
                            state.initialResult.extra.origin
                        )
                    }
                    is PremiumSubscribeRequest.InAppBilling.Upgrade -> {
                        // Upgrade tagging carries both the current and the new offer, but no
                        // program or origin.
                        viewModel.taggingPlan.reportSubscriptionFlowInAppBillingUpgradeClick(
                            request.currentOffer,
                            request.offer,
                            request.product.priceAmountMicros,
                            request.product.priceCurrencyCode
                        )
                    }
                    is PremiumSubscribeRequest.EnterCoupon -> {
                        // Coupon tagging needs only the offer.
                        viewModel.taggingPlan.reportSubscriptionFlowCouponSubscribeClick(request.offer)
                    }
                }
                viewModel.events.postValue(Event(PremiumSubscriptionViewModel.NavigationEvent.Subscribe(request)))
            }
        }
    }

    /**
     * Inflates the subscription graph fresh on each call and sets the chosen start destination.
     * setGraph passes the bundle to that destination and replaces the previous graph along with
     * its back stack.
     */
    private fun initGraph(
        @IdRes startDestinationId: Int,
        args: Bundle?
    ) {
        val graph = navController.navInflater.inflate(R.navigation.subscription_graph)
            .apply { setStartDestination(startDestinationId) }
        navController.setGraph(graph, args)
    }

    /**
     * Holds the loading view looked up once per inflated layout, so it is released with the view
     * in onDestroyView.
     */
    private class ViewHolder(view: View) {
        val loadingView: View = view.findViewById(R.id.loading)
    }
}
