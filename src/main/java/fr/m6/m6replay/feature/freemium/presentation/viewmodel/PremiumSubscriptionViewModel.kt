/*
 * Runs the subscription flow's setup use case, then turns its result, later purchase or coupon
 * responses, and quit requests into navigation events posted on a LiveData. init must run first:
 * its success posts a Content state carrying the initial result. onSubscribeResponse and
 * onQuitRequest read that state to get the program, media and callback URL. Until Content is in
 * place they do nothing, apart from the quit cases that need no state. The fromStandalone flag
 * stored by init is copied into every confirmation built later.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import fr.m6.m6replay.feature.freemium.domain.usecase.InitializeSubscriptionFlowUseCase
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumConfirmationParams
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumQuitRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumReceiptModel
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeResponse
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.inappbilling.InAppBillingException
import com.obnomex.component.layout.model.Theme
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.util.Origin
import event.Event

import io.reactivex.disposables.CompositeDisposable

class PremiumSubscriptionViewModel constructor(
    private val initializeSubscriptionFlowUseCase: InitializeSubscriptionFlowUseCase,
    private val taggingPlan: SubscriptionFlowTaggingPlan,
    private val resourceManager: PremiumSubscriptionResourceManager,
    private val deepLinkCreator: CommonDeepLinkCreator,
) : ViewModel() {

    /**
     * Holds the subscription started by init so that onCleared can dispose it and stop a late
     * result from posting after the ViewModel is gone.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds null until init's success post runs, because nothing here sets Loading. Since
     * postValue applies on the main thread later, a read of value right after success can still
     * see null.
     */
    private val _state = MutableLiveData<State>()
    private val _events = MutableLiveData<Event<NavigationEvent>>()
    /**
     * Set by init and copied into every PremiumConfirmationParams built later.
     */
    private var fromStandalone = false

    public override fun onCleared() = compositeDisposable.dispose()

    /**
     * doOnSuccess posts Content before the map, so state is set for both result kinds.
     * onErrorReturn turns only a failing use case into a dialog event. Each call adds another
     * subscription.
     */
    fun init(fromStandalone: Boolean) {
        this.fromStandalone = fromStandalone
        compositeDisposable.add(
            initializeSubscriptionFlowUseCase()
                .doOnSuccess {
                    _state.postValue(
                        State.Content(it.extra.v4Theme, it)
                    )
                }
                .map<NavigationEvent> { result ->
                    when (result) {
                        // A purchase is waiting for validation: go straight to the confirmation
                        is InitializeSubscriptionFlowUseCase.Result.Orphan -> {
                            // The fifth and sixth arguments take the same places as the upgrade
                            // check and isRetrieve in onSubscribeResponse: a receipt found at
                            // startup is treated as retrieved and not as an upgrade.
                            val model = PremiumReceiptModel.InAppBilling(
                                result.variantId,
                                result.pspCode,
                                result.purchase.receipt,
                                result.purchase,
                                false,
                                true
                            )
                            // The last argument is true on this startup path and false on both
                            // success paths in onSubscribeResponse.
                            NavigationEvent.GotoConfirmation(
                                PremiumConfirmationParams(
                                    result.offer,
                                    model,
                                    result.extra.program,
                                    result.extra.media,
                                    fromStandalone,
                                    true
                                )
                            )
                        }
                        is InitializeSubscriptionFlowUseCase.Result.Offers ->
                            NavigationEvent.GotoOffers(
                                result.offerCodes,
                                result.extra.media,
                                result.extra.program,
                                result.extra.origin
                            )
                    }
                }
                .onErrorReturn { NavigationEvent.DisplayDialog(getErrorMessage(it)) }
                .map { Event(it) }
                .subscribe(_events::postValue)
        )
    }

    /**
     * Uses the first non-null value: the flow's callback URL, then the offer's default, then a
     * home deep link. For example, with a null flow URL and a null offer, the result is the home
     * link.
     */
    fun getAccessCallbackUrl(offer: Offer?, result: InitializeSubscriptionFlowUseCase.Result): String {
        return result.extra.callbackUrl
            ?: offer?.extra?.defaultCallbackUrl
            ?: deepLinkCreator.createHomeLink().toString()
    }

    /**
     * Works only once state is Initialized. Both success branches build PremiumConfirmationParams
     * from the request and the initial result's program and media, then the shared let posts a
     * single GotoConfirmation.
     */
    fun onSubscribeResponse(response: PremiumSubscribeResponse) {
        when (val state = _state.value) {
            is Initialized -> when (response) {
                is PremiumSubscribeResponse.Success -> when (response) {
                    is PremiumSubscribeResponse.Success.InAppBilling -> {
                        // The price is passed in micros, as the product reports it, together with
                        // its currency code.
                        taggingPlan.reportSubscriptionFlowInAppBillingSuccessEvent(
                            response.purchase.orderId,
                            response.request.offer,
                            response.request.product.priceAmountMicros,
                            response.request.product.priceCurrencyCode
                        )

                        val model = PremiumReceiptModel.InAppBilling(
                            response.request.variantId,
                            response.request.pspCode,
                            response.receipt,
                            response.purchase,
                            response.request is PremiumSubscribeRequest.InAppBilling.Upgrade,
                            response.isRetrieve
                        )
                        PremiumConfirmationParams(
                            response.request.offer,
                            model,
                            state.initialResult.extra.program,
                            state.initialResult.extra.media,
                            fromStandalone,
                            false
                        )
                    }

                    is PremiumSubscribeResponse.Success.Coupon -> {
                        val model =
                            PremiumReceiptModel.Coupon(
                                response.request.variantId,
                                response.request.pspCode,
                                response.receipt
                            )
                        PremiumConfirmationParams(
                            response.request.offer,
                            model,
                            state.initialResult.extra.program,
                            state.initialResult.extra.media,
                            fromStandalone,
                            false
                        )
                    }
                }.let {
                    _events.postValue(Event(NavigationEvent.GotoConfirmation(it)))
                }
                is PremiumSubscribeResponse.Error -> {
                    val request = response.request
                    // Only in-app billing errors are tagged and shown. A billing exception with
                    // response 1 is dropped silently, while any other response code, or any other
                    // exception type, reaches both the tag and the dialog.
                    if (request is PremiumSubscribeRequest.InAppBilling) {
                        // Billing response code 1 is not reported to the user
                        if (response.error !is InAppBillingException ||
                            (response.error as InAppBillingException).result.response != 1
                        ) {
                            taggingPlan.reportSubscriptionFlowInAppBillingError()

                            // The dialog text comes from getErrorMessage, so a billing code gets
                            // its own message and anything else gets the generic one.
                            _events.postValue(Event(NavigationEvent.DisplayDialog(getErrorMessage(response.error))))
                        }
                    } else if (request is PremiumSubscribeRequest.EnterCoupon) {
                        // Nothing to do for coupon errors
                    }
                }
            }
            else -> Unit
        }
    }

    fun onQuitRequest(request: PremiumQuitRequest) {
        // The checks run in order, so a pending receipt wins even when redirectToContent is also
        // set. A redirect without Initialized state posts nothing at all, and does not fall
        // through to the plain quit.
        when {
            // Case 1: There is a pending receipt: quit the entire application
            request.hasPendingReceipt -> {
                _events.postValue(Event(NavigationEvent.QuitApplication))
            }
            // Case 2: There is no pending receipt and the user should be redirected to the content:
            //   quit the subscription flow with the access callback url
            request.redirectToContent -> when (val state = _state.value) {
                is Initialized ->
                    _events.postValue(
                        Event(NavigationEvent.QuitFlow(getAccessCallbackUrl(request.offer, state.initialResult)))
                    )
                // Nothing to do while the flow is not initialized
                else -> Unit
            }
            // Case 3: Last case, only quit the subscription flow
            else -> _events.postValue(Event(NavigationEvent.QuitFlow()))
        }
    }

    /**
     * A billing exception's response code selects a message from the resource manager. Every other
     * throwable gets the generic message.
     */
    fun getErrorMessage(e: Throwable) = if (e is InAppBillingException) {
        resourceManager.getErrorMessage(e.result.response)
    } else {
        resourceManager.genericErrorMessage
    }

    /**
     * Content is the only State that implements Initialized, which is what the handlers test
     * before they read the initial result.
     */
    sealed class State {
        object Loading : State()

        data class Content(
            val v4Theme: Theme?,
            override val initialResult: InitializeSubscriptionFlowUseCase.Result
        ) :
            State(), Initialized
    }

    /**
     * These are one-time navigation commands. The view model posts each one wrapped in an Event on
     * the events LiveData.
     */
    sealed class NavigationEvent {
        data class GotoOffers(
            val offerCodes: List<String>?,
            val media: Media?,
            val program: Program?,
            val origin: Origin
        ) : NavigationEvent()

        data class GotoConfirmation(val params: PremiumConfirmationParams?) : NavigationEvent()

        object QuitApplication : NavigationEvent()
        /**
         * deepLink stays null for the plain quit and carries the access callback URL when the user
         * goes to the content.
         */
        data class QuitFlow(val deepLink: String? = null) : NavigationEvent()
        data class DisplayDialog(val message: String) : NavigationEvent()

        data class Login(val isRegister: Boolean, val accessCallbackUrl: String) : NavigationEvent()
        object Logout : NavigationEvent()
        data class Subscribe(val request: PremiumSubscribeRequest?) : NavigationEvent()
    }

    /**
     * Lets the handlers reach the initial result through any state that has one, without naming
     * Content.
     */
    interface Initialized {
        val initialResult: InitializeSubscriptionFlowUseCase.Result
    }
}
