package fr.m6.m6replay.feature.premium.presentation.subscription.parent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.obnomex.feature.form.domain.model.item.field.ValueField
import event.Event
import fr.m6.m6replay.billing.domain.model.RaldaViaException
import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.InitializeSubscriptionFlowUseCase
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumConfirmationParams
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumReceiptModel
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.util.Origin
import premium.PremiumSubscribeResult
import app.premium.subscription.StringResolver
import app.tracking2.SubscriptionListener
import javax.inject.Inject

internal class PremiumSubscriptionViewModel @Inject constructor(
    private val initializeSubscriptionFlowUseCase: InitializeSubscriptionFlowUseCase,
    private val taggingPlan: SubscriptionListener,
    private val resourceProvider: StringResolver
) : ViewModel() {

    internal sealed class ViewState {
        /**
         * Data and UI for the screen are loading.
         */
        object Loading : ViewState()

        /**
         * Data and UI for the screen are ready to be showed.
         */
        data class Content(
            val v4Theme: Offer.Extra.Theme?,
            override val initialResult: InitializeSubscriptionFlowUseCase.FlowStep
        ) : ViewState(), InitialResultHolder
    }

    internal sealed class SubscriptionAction {
        /**
         * Start initial step of subscription flow from the beginning
         */
        data class GotoSubscriptionFlowStart(
            val requestedOffers: RequestedOffers,
            val legacyMedia: LegacyMedia?,
            val origin: Origin,
            val initialScreen: PremiumSubscriptionInitialScreen
        ) : SubscriptionAction()

        /**
         * Start premium subscription for the given request
         */
        data class Subscribe(val request: PremiumSubscribeRequest) : SubscriptionAction()

        /**
         * Ask for login to the user
         */
        data class Login(
            val isRegister: Boolean,
            val accessCallback: SubscriptionFlowCallback?,
            val redirectIfAccess: Boolean,
            val fields: List<ValueField<*>>,
            val hasSubscriptionConfirmed: Boolean
        ) : SubscriptionAction()

        /**
         * Display modal dialog
         */
        data class DisplayDialog(val tag: String?, val message: String) : SubscriptionAction()

        /**
         * Display subscription confirmation screen
         */
        data class GotoConfirmation(val params: PremiumConfirmationParams) : SubscriptionAction()

        /**
         * Close subscription flow
         */
        object Close : SubscriptionAction()

        /**
         * Dismiss subscription screen
         */
        object Dismiss : SubscriptionAction()

        /**
         * Go back in subscription flow
         */
        object Back : SubscriptionAction()

        /**
         * Quit subscription flow, optionally with a callback
         */
        data class QuitFlow(
            val callback: SubscriptionFlowCallback? = null
        ) : SubscriptionAction()
    }

    /**
     * Lets handleResponse read the initial step from any state that carries one, without listing
     * each state type.
     */
    interface InitialResultHolder {
        val initialResult: InitializeSubscriptionFlowUseCase.FlowStep
    }

    val state = MutableLiveData<ViewState>()

    /**
     * Subscription flow actions
     */
    val actions = MutableLiveData<Event<SubscriptionAction>>()

    private val disposables = CompositeDisposable()

    /**
     * Must be assigned before handleResponse gets a submission or a store billing error, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var origin: PremiumSubscriptionOrigin

    override fun onCleared() {
        disposables.dispose()
    }

    fun resolveCallback(
        offer: SubscribableOffer?,
        initialResult: InitializeSubscriptionFlowUseCase.FlowStep
    ): SubscriptionFlowCallback? {
        // A callback from the initial step takes priority over the offer's callbackUri. The result
        // is null when neither is present.
        return initialResult.extra.callback
            ?: offer?.extra?.callbackUri?.let { SubscriptionFlowCallback.Uri(it) }
    }

    /**
     * Store billing errors get a code-specific message. Codes 2 and 3 also get the
     * "TAG_PLAY_SERVICES" tag, other codes none. Any other throwable gets the generic label and no
     * tag.
     */
    fun toErrorAction(e: Throwable): SubscriptionAction.DisplayDialog {
        return if (e is RaldaViaException) {
            val error = e.error
            SubscriptionAction.DisplayDialog(
                when (error.code) {
                    // Service unavailable or billing unavailable
                    2, 3 -> "TAG_PLAY_SERVICES"
                    else -> null
                },
                resourceProvider.getString(error.code)
            )
        } else {
            SubscriptionAction.DisplayDialog(null, resourceProvider.getLabel())
        }
    }

    fun handleResponse(response: PremiumSubscribeResult) {
        // Responses are dropped unless the current state carries an initial step, so nothing is
        // emitted while Loading or before any state is set.
        val currentState = state.value as? InitialResultHolder ?: return

        when (response) {
            is PremiumSubscribeResult.Submission -> {
                val confirmationModel = when (response) {
                    is PremiumSubscribeResult.Submission.RaldaVia -> {
                        val purchase = response.purchase
                        // Success is tagged only for store billing submissions, before the receipt
                        // is built.
                        taggingPlan.reportSubscriptionSuccess(purchase.sku, response.request.offer, response.request.product.price, response.request.product.label, origin)
                        val request = response.request
                        // The upgrade flag follows the request type. The last flag is true only
                        // for an Upgrade whose proration mode is DEFERRED; for example, a plain
                        // purchase gives false for both.
                        PremiumReceiptModel.RaldaVia(
                            request.offer.variantId,
                            request.pspCode,
                            purchase.receipt,
                            purchase,
                            request is PremiumSubscribeRequest.RaldaViaRequest.Upgrade,
                            response.isRetrieve,
                            (request as? PremiumSubscribeRequest.RaldaViaRequest.Upgrade)?.prorationMode == RaldaViaProrationMode.DEFERRED
                        )
                    }
                    is PremiumSubscribeResult.Submission.Partner -> {
                        PremiumReceiptModel.Partner(
                            response.request.offer.variantId,
                            response.request.pspCode
                        )
                    }
                    is PremiumSubscribeResult.Submission.Coupon -> {
                        PremiumReceiptModel.Coupon(
                            response.request.offer.variantId,
                            response.request.pspCode,
                            response.receipt
                        )
                    }
                    is PremiumSubscribeResult.Submission.MiroTra -> {
                        PremiumReceiptModel.MiroTra(
                            response.request.offer.variantId,
                            response.request.pspCode,
                            response.miroTraCode
                        )
                    }
                }

                // Legacy media comes from the initial step held in state, not from the response.
                val confirmationParams = PremiumConfirmationParams(
                    response.request.offer,
                    confirmationModel,
                    currentState.initialResult.extra.legacyMedia,
                    origin,
                    false,
                    response.request.fields
                )
                actions.setValue(Event(SubscriptionAction.GotoConfirmation(confirmationParams)))
            }
            is PremiumSubscribeResult.Error -> when (val request = response.request) {
                is PremiumSubscribeRequest.SubmittedCoupon -> {
                    // Nothing to do here
                }
                is PremiumSubscribeRequest.RaldaViaRequest -> {
                    // Coupon and partner errors emit nothing from here. Only store billing errors
                    // can lead to a dialog.
                    val error = response.error
                    if (error is RaldaViaException) {
                        val errorCode = error.error.code
                        // Code 1 means the user cancelled. Returning here skips both the error
                        // tagging and the dialog.
                        if (errorCode == 1) {
                            // User cancelled, do not display any error
                            return
                        }
                        // Only RaldaViaException errors are tagged. Other throwables still
                        // reach the dialog below, with the generic label.
                        taggingPlan.reportSubscriptionError(errorCode, error.errorTag, request.offer.code, request.offer.variantId, request.pspCode, origin)
                    }
                    actions.setValue(Event(toErrorAction(response.error)))
                }
                is PremiumSubscribeRequest.Partner -> {
                    // Nothing to do here
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
