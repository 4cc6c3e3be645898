/*
 * Turns the outcome of a subscribe attempt into one-shot UI events: a confirmation event carrying
 * a receipt model on success, or an error message when a store billing purchase fails.
 * handleResponse acts only while viewState holds a ReadyState, and it reads origin, which must be
 * assigned first. On store billing paths it takes any pending offer params from the QR code store
 * and clears them, then attaches them to purchase or error tagging. Error text is built by
 * toErrorMessage from the resource provider.
 */
package com.obnomex.feature.premium.presentation.subscription.parent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import com.obnomex.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import com.obnomex.feature.premium.presentation.subscription.confirmation.PremiumReceiptModel
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest
import com.obnomex.feature.premium.presentation.subscription.usecase.InitializeSubscriptionFlowUseCase
import com.obnomex.plugin.store.billing.domain.model.RaldaViaException
import com.obnomex.plugin.store.billing.domain.model.RaldaViaReplacementMode
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import subscribe.CouponSubscribeSuccess
import subscribe.PartnerSubscribeSuccess
import subscribe.PremiumSubscribeFailure
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeResponse
import subscribe.PremiumSubscribeSuccess
import subscribe.StoreBillingReplacementSubscribeRequest
import subscribe.StoreBillingSubscribeRequest
import subscribe.StoreBillingSubscribeSuccess
import subscriptionparent.ConfirmationEvent
import subscriptionparent.ErrorMessage
import subscriptionparent.PremiumSubscriptionResourceProvider
import subscriptionparent.ReadyState
import analytics.SubscriptionFlowTaggingPlan
import event.Event as ViewModelAction
import pairing.PendingOfferParams
import pairing.PendingQrCodeScannedParamsStoreConsumer
import pairing.PendingQrCodeScannedParamsStoreSupplier
import javax.inject.Inject

class PremiumSubscriptionViewModel @Inject constructor(
    private val initializeSubscriptionFlow: InitializeSubscriptionFlowUseCase,
    private val pendingQrCodeScannedParamsStoreSupplier: PendingQrCodeScannedParamsStoreSupplier,
    private val pendingQrCodeScannedParamsStoreConsumer: PendingQrCodeScannedParamsStoreConsumer,
    private val taggingPlan: SubscriptionFlowTaggingPlan,
    private val resourceProvider: PremiumSubscriptionResourceProvider
) : ViewModel() {

    companion object {
        const val NO_ERROR = 0
    }

    private val disposables = DisposableBag()
    val viewState = MutableLiveData<PremiumSubscriptionViewState>()
    /**
     * Each confirmation or error is wrapped in ViewModelAction; setValue is used, so
     * handleResponse must run on the main thread.
     */
    val events = MutableLiveData<ViewModelAction<PremiumSubscriptionUiModel>>()

    /**
     * Must be set before a response reaches tagging or confirmation; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var origin: PremiumSubscriptionOrigin

    /**
     * Disposes whatever subscriptions were added to disposables once the ViewModel is discarded.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * A RaldaViaException gets the provider's code-specific message, and codes 2 and 3 also get
     * the TAG_PLAY_SERVICES tag; for example code 3 gives that tag, code 5 gives a null tag with
     * its own message, and any other throwable gets a null tag and the generic message.
     */
    private fun toErrorMessage(t: Throwable): ErrorMessage {
        if (t is RaldaViaException) {
            val result = t.result
            val platformCode = when (result.platformCode) {
                2, 3 -> "TAG_PLAY_SERVICES"
                else -> null
            }
            return ErrorMessage(
                tag = platformCode,
                message = resourceProvider.getRaldaViaError(result.platformCode)
            )
        }
        return ErrorMessage(tag = null, message = resourceProvider.getInAppBillingGenericError())
    }

    // Returns the pending offer params, if any, and clears them from the store.
    private fun takePendingOfferParams(): PendingOfferParams? {
        val pending = pendingQrCodeScannedParamsStoreSupplier.pendingParams.value
        // Other kinds of pending QR params are left in the store; only PendingOfferParams are
        // cleared.
        if (pending !is PendingOfferParams) return null
        pendingQrCodeScannedParamsStoreConsumer.setPendingQrCodeScannedParams(null)
        return pending
    }

    /**
     * Coupon and partner failures fall through to Unit and emit nothing.
     */
    fun handleResponse(response: PremiumSubscribeResponse) {
        val state = viewState.value
        // A null value or any state other than ReadyState drops the response with no event and no
        // tagging.
        if (state !is ReadyState) return
        when (response) {
            is PremiumSubscribeSuccess -> {
                val receiptModel = when (response) {
                    is StoreBillingSubscribeSuccess -> {
                        // Taken before tagging so the purchase report carries the QR-scanned offer
                        // data; fromDeeplink is true only when a pending offer code exists.
                        val pending = takePendingOfferParams()
                        val purchase = response.purchase
                        val request = response.request
                        val offer = request.offer
                        taggingPlan.reportRaldaViaPurchase(
                            transactionId = purchase.orderId,
                            offer = offer,
                            priceMicros = request.productDetails.priceMicros,
                            priceCurrency = request.productDetails.currencyCode,
                            origin = origin,
                            fromDeeplink = pending?.pendingOfferCode != null,
                            pendingPspCode = pending?.pendingPspCode,
                            pendingVariantId = pending?.pendingVariantId
                        )
                        // A replacement request marks an upgrade, and it is pending payment only
                        // with DEFERRED mode; a plain request makes the cast yield null, giving
                        // isUpgrade false and isPendingPayment false.
                        val isUpgrade = request is StoreBillingReplacementSubscribeRequest
                        val isPendingPayment = (request as? StoreBillingReplacementSubscribeRequest)
                            ?.replacementMode == RaldaViaReplacementMode.DEFERRED
                        PremiumReceiptModel.RaldaVia(
                            verifyProductVariantId = offer.variantId,
                            verifyPspCode = request.pspCode,
                            purchaseToken = purchase.receipt,
                            purchase = purchase,
                            isUpgrade = isUpgrade,
                            isRetrieve = response.isRetrieve,
                            isPendingPayment = isPendingPayment
                        )
                    }
                    is CouponSubscribeSuccess -> PremiumReceiptModel.MiroTra(
                        verifyProductVariantId = response.request.offer.variantId,
                        verifyPspCode = response.request.pspCode,
                        couponCode = response.miroTraCode
                    )
                    is PartnerSubscribeSuccess -> PremiumReceiptModel.Partner(
                        verifyProductVariantId = response.request.offer.variantId,
                        verifyPspCode = response.request.pspCode
                    )
                }
                // Offer and fields come from the original request for all three success kinds, and
                // needValidation is fixed to false.
                val params = PremiumConfirmationParams(
                    offer = response.request.offer,
                    receipt = receiptModel,
                    origin = origin,
                    needValidation = false,
                    fields = response.request.fields
                )
                events.setValue(ViewModelAction(ConfirmationEvent(params = params)))
            }
            is PremiumSubscribeFailure -> when (val request = response.request) {
                is StoreBillingSubscribeRequest -> {
                    // Pending params are consumed even when code 1 returns early, so they are gone
                    // after that response too.
                    val pending = takePendingOfferParams()
                    val throwable = response.throwable
                    if (throwable is RaldaViaException) {
                        val platformCodeValue = throwable.result.platformCode
                        // This code is neither tracked nor shown as an error
                        if (platformCodeValue == 1) return
                        taggingPlan.reportRaldaViaError(
                            platformCodeValue = platformCodeValue,
                            platform = throwable.platform,
                            offer = request.offer,
                            pspCode = request.pspCode,
                            origin = origin,
                            fromDeeplink = pending?.pendingOfferCode != null,
                            pendingPspCode = pending?.pendingPspCode,
                            pendingVariantId = pending?.pendingVariantId
                        )
                    }
                    // A throwable that is not a RaldaViaException skips tagging but is still
                    // shown, with the generic message.
                    events.setValue(ViewModelAction(toErrorMessage(throwable)))
                }
                is PremiumSubscribeRequest.SubmittedCoupon,
                is PremiumSubscribeRequest.Partner -> Unit
            }
        }
    }
}
