package fr.m6.m6replay.feature.premium.presentation.parent

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import fr.m6.m6replay.common.inject.injectedViewModels
import fr.m6.m6replay.common.inject.scope
import fr.m6.m6replay.feature.onboarding.FragmentResultViewModel
import fr.m6.m6replay.feature.onboarding.OnBoardingFragmentCallback
import fr.m6.m6replay.feature.premium.domain.model.PremiumSubscriptionArguments
import fr.m6.m6replay.feature.freemium.presentation.view.InAppBillingPurchaseHandler
import fr.m6.m6replay.feature.freemium.presentation.view.SubscriptionCallback
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumLoginRequest
import premium.PremiumQuitRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeResponse
import fr.m6.m6replay.feature.profile.model.ArgsFields
import fr.m6.m6replay.fragment.SimpleDialogFragment
import fr.m6.m6replay.fragment.getCallback
import fr.m6.m6replay.inappbilling.InAppBillingType
import event.EventObserver
import hu.welnovik.android.rtlmost.R

abstract class PremiumSubscriptionFragment : NavHostFragment(), PremiumFragmentCallbacks, SimpleDialogFragment.Listener {

    abstract val args: PremiumSubscriptionArguments

    /**
     * This holds the id of the NavHostFragment container that child destinations are looked up by.
     */
    class ViewHolder(view: View, @IdRes val fragmentContainerId: Int) {
        val loadingView: View = view.findViewById(R.id.loading)
    }

    companion object {
        private const val ARGS_MESSAGE = "ARGS_MESSAGE"
        private const val ARGS_POSITIVE_BUTTON_TEXT_RES_ID = "ARGS_POSITIVE_BUTTON_TEXT_RES_ID"
    }

    val viewModel: PremiumSubscriptionViewModel by injectedViewModels()

    /**
     * This is scoped to the parent fragment, so account results posted for the parent's flow are
     * seen here.
     */
    private val accountResultViewModel: FragmentResultViewModel by injectedViewModels({ requireParentFragment() })

    private var viewHolder: ViewHolder? = null

    private lateinit var subscriptionNavigator: PremiumSubscriptionNavigator

    private var inAppBillingPurchaseHandler: InAppBillingPurchaseHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navigator must be set before any navigation event is observed in onViewCreated.
        subscriptionNavigator = scope.getInstance(PremiumSubscriptionNavigator::class.java)

        args.run {
            viewModel.init(
                initialRequestedOffers = initialRequestedOffers,
                mediaId = mediaId,
                media = media,
                programId = when (programId) {
                    // A programId of 0 means "no program", so it is passed to the view model as
                    // null.
                    0L -> null
                    else -> programId
                },
                callbackUrl = callbackUrl,
                legacyOrigin = legacyOrigin,
                origin = origin
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(R.layout.premium_subscription, container, false) as FrameLayout
        // NavHostFragment builds its own container view. It is nested inside the inflated
        // FrameLayout so the loading view can sit next to it. The container's id is kept so the
        // current destination can be found later.
        val fragmentView = super.onCreateView(inflater, rootView, savedInstanceState)!!
        rootView.addView(fragmentView)
        viewHolder = ViewHolder(rootView, fragmentView.id)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.observe(
            viewLifecycleOwner
        ) { state: PremiumSubscriptionViewModel.State? ->
            state?.let { viewState ->
                if (viewState is PremiumSubscriptionViewModel.State.Loading) {
                    viewHolder?.loadingView?.isVisible = true
                } else if (viewState is PremiumSubscriptionViewModel.State.Content) {
                    viewHolder?.loadingView?.isVisible = false
                    // The background is recoloured only when the content state carries a theme.
                    // Loading leaves the previous colour in place.
                    viewState.v4Theme?.let { v4Theme ->
                        this@PremiumSubscriptionFragment.view?.setBackgroundColor(v4Theme.c2Color)
                    }
                }
            }
        }

        viewModel.events.observe(viewLifecycleOwner, EventObserver { navigationEvent: PremiumSubscriptionViewModel.NavigationEvent ->
            if (navigationEvent is PremiumSubscriptionViewModel.NavigationEvent.GotoOffers) {
                // Both the origin this screen was opened with and the origin carried by the event
                // are forwarded.
                subscriptionNavigator.goToOffers(navController,
                    args.origin,
                    navigationEvent.requestedOffers,
                    navigationEvent.media,
                    navigationEvent.program,
                    navigationEvent.origin)
            } else if (navigationEvent is PremiumSubscriptionViewModel.NavigationEvent.Subscribe) {
                subscribe(navigationEvent.request)
            } else if (navigationEvent is PremiumSubscriptionViewModel.NavigationEvent.Login) {
                val accountScreen = if (navigationEvent.isRegister) OnBoardingFragmentCallback.AccountScreen.REGISTER else OnBoardingFragmentCallback.AccountScreen.LOGIN
                val accessCallbackUri = navigationEvent.accessCallbackUrl?.let {
                    Uri.parse(it)
                }
                // If no OnBoardingFragmentCallback is found, the login request is ignored.
                getCallback(OnBoardingFragmentCallback::class.java)?.let { callback ->
                    callback.requestAccount(accountScreen, accessCallbackUri, ArgsFields(navigationEvent.fields))
                }
            } else if (navigationEvent is PremiumSubscriptionViewModel.NavigationEvent.Logout) {
                showLogoutDialog()
            } else if (navigationEvent is PremiumSubscriptionViewModel.NavigationEvent.GotoConfirmation) {
                subscriptionNavigator.goToConfirmation(navController, navigationEvent.params)
            } else if (navigationEvent is PremiumSubscriptionViewModel.NavigationEvent.DisplayDialog) {
                showDialog(navigationEvent.message)
            } else if (navigationEvent is PremiumSubscriptionViewModel.NavigationEvent.QuitFlow) {
                // If no SubscriptionCallback is found, quitting the flow does nothing.
                getCallback(SubscriptionCallback::class.java)?.let { parentCallback ->
                    parentCallback.onSubscriptionFragmentResult(navigationEvent.deepLink)
                }
            } else if (navigationEvent is PremiumSubscriptionViewModel.NavigationEvent.QuitApplication) {
                // This finishes the whole hosting activity, not just this flow.
                activity?.finish()
            }
        })

        accountResultViewModel.fragmentResult.observe(viewLifecycleOwner, {
            viewHolder?.let {
                // Notify child that a result occurred
                val fragment = childFragmentManager.findFragmentById(it.fragmentContainerId)
                if (fragment is PremiumSubscriptionFlowAccountListener) {
                    fragment.onAccountResult()
                }
            }
        })
    }

    override fun onDestroyView() {
        // Observers use viewHolder?., so events that arrive after this point do not touch the
        // released views.
        viewHolder = null
        // The purchase observer is bound to the view lifecycle. The handler is released with the
        // view, and a request after the view is recreated gets a fresh one.
        inAppBillingPurchaseHandler?.destroy()
        inAppBillingPurchaseHandler = null
        super.onDestroyView()
    }

    override fun notifySubscribeResponse(response : PremiumSubscribeResponse) {
        viewModel.onSubscribeResponse(response)
    }

    override fun requestQuit(request: PremiumQuitRequest) {
        viewModel.requestQuit(request)
    }

    override fun requestLogin(request: PremiumLoginRequest) {
        viewModel.requestLogin(request)
    }

    override fun requestSubscribe(request: PremiumSubscribeRequest) {
        viewModel.requestSubscribe(request)
    }

    /*
     * Dialog callbacks
     */

    override fun onDialogPositiveClick(dialog: DialogFragment, which: Bundle?) {
        // Do nothing
    }

    override fun onDialogNegativeClick(dialog: DialogFragment, which: Bundle?) {
        // Do nothing
    }

    override fun onDialogNeutralClick(dialog: DialogFragment, which: Bundle?) {
        // Do nothing
    }

    override fun onDialogCancel(dialog: DialogFragment, which: Bundle?) {
        // Do nothing
    }

    private fun subscribe(request: PremiumSubscribeRequest) {
        if (request is PremiumSubscribeRequest.InAppBilling.Purchase) {
            // Only one billing flow runs at a time. While a handler exists, further Purchase or
            // Upgrade requests are dropped without a response.
            if ( inAppBillingPurchaseHandler == null) {
                inAppBillingPurchaseHandler = scope.getInstance(InAppBillingPurchaseHandler::class.java)
                inAppBillingPurchaseHandler?.let {
                    // Recurring offers are bought as subscriptions and all others as one-time
                    // items. Both kinds report isLifetime = false.
                    val type = if (request.isRecurring) InAppBillingType.SUBSCRIPTION else InAppBillingType.ITEM
                    it.purchase(requireActivity(), request.product.sku, type).observe(
                        viewLifecycleOwner,
                        EventObserver {
                            // Clearing the handler when the single result arrives lets the next
                            // purchase or upgrade start a new flow.
                            inAppBillingPurchaseHandler = null
                            it.onSuccess { purchase ->
                                viewModel.onSubscribeResponse(
                                    PremiumSubscribeResponse.Success.InAppBilling(
                                        request,
                                        purchase,
                                        isLifetime = false)
                                )
                            }.onFailure {
                                viewModel.onSubscribeResponse(
                                    PremiumSubscribeResponse.Error(
                                        request,
                                        it
                                    )
                                )
                            }
                        })
                }
            }
        } else if (request is PremiumSubscribeRequest.InAppBilling.Upgrade) {
            // This uses the same one-at-a-time guard as purchases, so a pending purchase also
            // blocks an upgrade.
            if ( inAppBillingPurchaseHandler == null) {
                inAppBillingPurchaseHandler = scope.getInstance(InAppBillingPurchaseHandler::class.java)
                inAppBillingPurchaseHandler?.let {
                    it.upgrade(
                        requireActivity(), request.product.sku,
                        request.currentPurchase.sku, request.currentPurchase.purchaseToken,
                        request.prorationMode).observe(
                        viewLifecycleOwner,
                        EventObserver {
                            inAppBillingPurchaseHandler = null
                            it.onSuccess { purchase ->
                                viewModel.onSubscribeResponse(
                                    PremiumSubscribeResponse.Success.InAppBilling(
                                        request,
                                        purchase,
                                        isLifetime = false)
                                )
                            }.onFailure {
                                viewModel.onSubscribeResponse(
                                    PremiumSubscribeResponse.Error(
                                        request,
                                        it
                                    )
                                )
                            }
                        }
                    )
                }
            }
        } else if (request is PremiumSubscribeRequest.EnterCoupon) {
            // Coupons go through a separate screen instead of in-app billing.
            subscriptionNavigator.goToEnterCoupon(navController, args.origin, request)
        }
    }

    private fun showDialog(message: String) {
        val args = Bundle()
        args.putString(ARGS_MESSAGE, message)
        args.putInt(ARGS_POSITIVE_BUTTON_TEXT_RES_ID, R.string.all_ok)

        val dialogFragment = SimpleDialogFragment()
        dialogFragment.arguments = args
        // The target is this fragment so that SimpleDialogFragment.Listener callbacks come back
        // here. They all do nothing, so the dialog is informational only.
        dialogFragment.setTargetFragment(this@PremiumSubscriptionFragment, 0)
        // The dialog is shown on the parent manager because the child manager belongs to the
        // navigation graph.
        dialogFragment.show(parentFragmentManager, null)
    }

    abstract fun showLogoutDialog()
}
