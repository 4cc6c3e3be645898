/*
 * Verifies a purchase receipt or a free coupon for a subscribable offer and reports the outcome as
 * a Completable. checkReceipt first derives the session from the current user id and fails early
 * when there is none. It then chooses a Single by receipt type. Store billing receipts go to the
 * premium subscription server and are mapped in several steps before store info is added. Free
 * coupons are consumed first, and the offer's subscriptions are fetched afterwards. Success and
 * failure of that Single are both reported to the subscription tagging plan before completing or
 * re-emitting the error.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import com.obnomex.feature.premium.data.mirotra.MiroTraRepositoryImpl
import com.obnomex.feature.premium.data.subscription.SubscriptionRepositoryImpl
import com.obnomex.feature.premium.data.subscription.SubscriptionWithStoreInfoRepositoryImpl
import com.obnomex.feature.premium.data.subscription.api.PremiumSubscriptionServer
import com.obnomex.feature.premium.domain.mirotra.usecase.ConsumeMiroTraUseCase
import com.obnomex.feature.premium.domain.offer.model.SubscribableOffer
import com.obnomex.feature.premium.domain.offer.model.SubscriptionMethod
import com.obnomex.feature.premium.domain.subscription.strategy.ConnectedPremiumAuthenticationStrategy
import analytics.MiroTraTaggingPlan
import java.util.Locale
import javax.inject.Inject
import com.obnomex.feature.premium.domain.partner.AuthenticatePartnerOffersUseCase
import premiumauth.ConnectedPremiumUserInfo
import premiumauth.NotConnectedPremiumUserInfo
import premiumauth.PremiumAuthenticatedUser
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import receipttype.CheckReceiptType
import receipttype.FreeCouponCheckReceiptType
import receipttype.PartnerCheckReceiptType
import receipttype.StoreBillingCheckReceiptType
import io.reactivex.Completable
import io.reactivex.Single
import raldavia.RaldaViaGateway as RaldaViaRepository
import subscriptionapi.PremiumSubscriptionMapper
import subscriptionmapping.SubscriptionMappers
import subscriptionmethod.PspSubscriptionMethod
import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository
import subscriptiontagging.SubscriptionFlowTaggingPlan

class CheckReceiptUseCase @Inject constructor(
    private val subscriptionRepository: SubscriptionWithStoreInfoRepository,
    private val premiumAuthenticationStrategy: PremiumAuthenticationStrategy,
    private val raldaViaRepository: RaldaViaRepository,
    private val taggingPlan: SubscriptionFlowTaggingPlan,
    private val miroTraTaggingPlan: MiroTraTaggingPlan,
    private val consumeMiroTra: ConsumeMiroTraUseCase,
    private val authenticatePartnerOffers: AuthenticatePartnerOffersUseCase
) {

    fun checkReceipt(
        offer: SubscribableOffer,
        variantId: String,
        pspCode: String,
        type: CheckReceiptType
    ): Completable {
        // The strategy is cast to the connected variant to reach its user manager; no current
        // user, or a user with a null id, gives a null sessionId.
        val sessionId = (premiumAuthenticationStrategy as ConnectedPremiumAuthenticationStrategy).userManager
            .currentUser()?.id
        // An empty id counts as missing, e.g. id "" yields NotConnectedPremiumUserInfo.
        val sessionInfo = if (!sessionId.isNullOrEmpty()) {
            ConnectedPremiumUserInfo(sessionId)
        } else {
            NotConnectedPremiumUserInfo
        }

        // Returns before any request is built, so the failure tagging at the end is not reached
        // for this case.
        if (sessionInfo !is PremiumAuthenticatedUser) {
            return Completable.error(
                CheckReceiptException(
                    errorCode = "NotAuthenticatedException",
                    type = CheckReceiptException.Type.UNKNOWN
                )
            )
        }

        val updateSubscription = when (type) {
            is StoreBillingCheckReceiptType -> {
                // Casts down to the concrete repositories to call the server's API directly. The
                // repository itself is used only for addStoreInfo at the end.
                val repository = subscriptionRepository as SubscriptionWithStoreInfoRepositoryImpl
                val receipt = type.receipt
                val server = (repository.subscriptionRepository as SubscriptionRepositoryImpl).server
                    as PremiumSubscriptionServer
                // The receipt must belong to the offer variant and payment provider being purchased
                if (variantId != offer.variantId) {
                    // These argument checks throw synchronously from checkReceipt instead of
                    // returning an error Completable, so no failure tagging happens for them.
                    throw IllegalArgumentException("wrong variantId")
                }
                val subscriptionMethod = offer.subscriptionMethod
                // An offer whose method is not a PspSubscriptionMethod yields null here, which
                // never equals the non-null pspCode, so it is rejected.
                if (pspCode != (subscriptionMethod as? PspSubscriptionMethod)?.pspCode) {
                    throw IllegalArgumentException("wrong pspCode")
                }
                // Codes that do not apply are sent as empty strings: pspOfferCode when the method
                // is not PSP, storeProductId when it is not RaldaVia.
                val pspOfferCode = (subscriptionMethod as? PspSubscriptionMethod)?.pspOfferCode ?: ""
                val storeProductId = (subscriptionMethod as? SubscriptionMethod.RaldaVia)?.storeProductId ?: ""
                // Plain purchases call checkReceipt, while upgrades and restores both call
                // checkReceiptUpgrade with identical arguments. The locale is sent as
                // Locale.getDefault().toString(), e.g. "fr_FR".
                val checkReceiptResponse = if (!type.isUpgrade && !type.isRestore) {
                    server.api.checkReceipt(
                        server.platform,
                        server.customerName,
                        sessionInfo.uid,
                        pspOfferCode,
                        receipt,
                        storeProductId,
                        Locale.getDefault().toString(),
                        variantId
                    )
                } else {
                    server.api.checkReceiptUpgrade(
                        server.platform,
                        server.customerName,
                        sessionInfo.uid,
                        pspOfferCode,
                        receipt,
                        storeProductId,
                        Locale.getDefault().toString(),
                        variantId
                    )
                }
                // handleResponse turns the raw response into subscriptions. The mappers then apply
                // the receipt type, convert to domain and run SubscriptionMappers, and
                // addStoreInfo enriches the result. Each step runs only if the previous one
                // succeeded.
                checkReceiptResponse
                    .map { response -> server.handleResponse(response) }
                    .map { subscriptions -> PremiumSubscriptionMapper.map(subscriptions, type.receiptType) }
                    .map { subscriptions -> PremiumSubscriptionMapper.toDomain(subscriptions) }
                    .map { subscriptions -> SubscriptionMappers.map(subscriptions) }
                    .flatMap { subscriptions -> repository.addStoreInfo(subscriptions) }
            }

            is PartnerCheckReceiptType -> Single.error<Any>(UnsupportedOperationException())
                .flatMap { subscriptionRepository.getOfferSubscriptions(sessionInfo, offer) }

            is FreeCouponCheckReceiptType -> {
                val code = type.code
                // With no current user, the coupon step fails with ConsumeMiroTraException and
                // no request is made.
                val userId = consumeMiroTra.userManager.currentUser()?.id
                val consumeCoupon = if (userId != null) {
                    val server = (consumeMiroTra.miroTraRepository as MiroTraRepositoryImpl).server
                    // doOnSuccess and doOnError sit after onErrorResumeNext. The coupon use case
                    // is therefore told about whatever outcome handleError leaves, each time with
                    // the coupon code.
                    server.api.consume(server.platform, server.customerName, userId, code)
                        .onErrorResumeNext { error: Throwable -> server.handleError(error) }
                        .doOnSuccess { consumeMiroTra.reportSuccess(code) }
                        .doOnError { consumeMiroTra.reportError(code) }
                } else {
                    Single.error<String>(ConsumeMiroTraUseCase.ConsumeMiroTraException())
                }
                // Subscriptions are fetched only after the coupon was consumed; the string that
                // consume emits is ignored.
                consumeCoupon.flatMap { subscriptionRepository.getOfferSubscriptions(sessionInfo, offer) }
            }
        }

        // The subscriptions list is used only for the success tag; the Completable then completes
        // without passing it on.
        return updateSubscription
            .flatMapCompletable { subscriptions ->
                taggingPlan.reportReceiptChecked(type, offer, variantId, pspCode, subscriptions)
                Completable.complete()
            }
            .onErrorResumeNext { error: Throwable ->
                taggingPlan.reportReceiptCheckFailed(offer, variantId, pspCode, error)
                // The error is re-emitted after tagging, so callers still receive the original
                // failure.
                Completable.error(error)
            }
    }
}
