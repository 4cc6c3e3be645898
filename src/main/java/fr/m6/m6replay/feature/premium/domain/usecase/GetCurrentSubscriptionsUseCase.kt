/*
 * Builds one Result for each subscribed offer whose user subscription has a current contract, from
 * the offers and future subscriptions given by getSubscribedOffersUseCase and the subscription
 * that premiumProvider looks up by offer code. Each Result holds the contract price, how it was
 * paid, whether a matching Play Store purchase can be cancelled or restored, whether an upgrade is
 * offered, any free trial and any pending downgrade. hasIncrementalOffersUseCase decides where the
 * downgrade comes from: the first future subscription, or the future contract named by the current
 * contract's replacedBy. Offers with no subscription or no current contract produce nothing.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.NoParamUseCase
import fr.m6.m6replay.feature.premium.PremiumProvider
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionContract
import fr.m6.m6replay.inappbilling.InAppBillingPurchase

import io.reactivex.Single

import java.math.BigDecimal

/**
 * Get all the current subscriptions of the user.
 */
class GetCurrentSubscriptionsUseCase(
    private val getSubscribedOffersUseCase: GetSubscribedOffersUseCase,
    private val hasIncrementalOffersUseCase: HasIncrementalOffersUseCase,
    private val premiumProvider: PremiumProvider
) : NoParamUseCase<List<GetCurrentSubscriptionsUseCase.Result>> {

    /**
     * The upstream pair is split into the subscribed offers and the future subscriptions, and the
     * results keep the order of the subscribed offers.
     */
    override fun execute(): Single<List<Result>> = getSubscribedOffersUseCase.execute()
        .map { (subscribedOffers, futureSubscriptions) ->
            buildList {
                for (subscribedOffer in subscribedOffers) {
                    // A null subscription here, like a null current contract, makes the offer
                    // produce no Result.
                    val userSubscription =
                        premiumProvider.getUserSubscription(subscribedOffer.subscription.offer.code)

                    val subscriptionContract = userSubscription?.currentContract

                    // Both checks read the same current contract, so the Result is built only when
                    // it is non-null and otherwise stays null.
                    val result =
                        if (userSubscription?.currentContract != null && subscriptionContract != null) {
                            Result(
                                // Offer
                                offer = subscribedOffer.subscription.offer,
                                // Price obtained from subscription contract
                                price = subscriptionContract.variant?.let { variant ->
                                    val price = variant.recurringPrice
                                    val currencyCode = variant.currency
                                    val period = variant.accessPeriod
                                    // A price is built only when both the recurring price and the
                                    // currency are present, while the period may still be null.
                                    if (price != null && currencyCode != null) {
                                        Result.Price(
                                            price = price,
                                            currency = currencyCode,
                                            period = period
                                        )
                                    } else {
                                        null
                                    }
                                },
                                // Subscription method
                                subscriptionMethod = when (subscriptionContract?.paymentMethod) {
                                    is SubscriptionContract.PaymentMethod.GooglePlay -> Result.SubscriptionMethod.PlayStore()
                                    is SubscriptionContract.PaymentMethod.ApplePay -> Result.SubscriptionMethod.AppStore()
                                    is SubscriptionContract.PaymentMethod.MiroTra -> Result.SubscriptionMethod.MiroTra(
                                        endDate = subscriptionContract.endDate
                                    )
                                    else -> Result.SubscriptionMethod.Other()
                                },
                                // Subsciption state
                                editable = subscribedOffer.inAppBillingPurchase
                                    ?.let { inAppBillingPurchase ->
                                        (subscriptionContract?.paymentMethod as? SubscriptionContract.PaymentMethod.GooglePlay)
                                            ?.takeIf { it.isCorresponding(inAppBillingPurchase) }
                                            ?.let { googlePlay ->
                                                val productId = googlePlay.psp?.productId
                                                // The contract counts as guaranteed when it carries
                                                // a purchase token or an order id, and editable
                                                // stays null unless there is an in-app purchase,
                                                // Google Play payment and a match from
                                                // isCorresponding.
                                                val hasId = googlePlay.purchaseToken != null
                                                    || googlePlay.orderId != null
                                                // An auto-renewing purchase can be cancelled; a
                                                // purchase that no longer renews is offered for
                                                // restoring, with the contract end date.
                                                if (inAppBillingPurchase.isAutoRenewing) {
                                                    Result.Editable.Cancelable(
                                                        productId = productId,
                                                        guaranteed = hasId
                                                    )
                                                } else {
                                                    Result.Editable.Restorable(
                                                        productId = productId,
                                                        guaranteed = hasId,
                                                        endDateCancel = subscriptionContract?.endDate
                                                    )
                                                }
                                            }
                                    },
                                // Availability of an upgrade
                                upgradable = subscribedOffer.inAppBillingPurchase?.let { inAppBillingPurchase ->
                                    (subscriptionContract?.paymentMethod as? SubscriptionContract.PaymentMethod.GooglePlay)?.let { googlePlay ->
                                        googlePlay.psp?.productId?.takeIf {
                                            // An upgrade needs a non-null product id, a matching
                                            // purchase and incremental offers; if any of these
                                            // fails, upgradable is null.
                                            googlePlay.isCorresponding(inAppBillingPurchase)
                                                && hasIncrementalOffersUseCase.execute()
                                        }?.let { productId ->
                                            val hasId = googlePlay.purchaseToken != null
                                                || googlePlay.orderId != null
                                            Result.Upgradable(productId, hasId)
                                        }
                                    }
                                },
                                // Free trial
                                freeTrial = userSubscription.trial?.let {
                                    // The free trial ends on the trial's expiration date.
                                    Result.FreeTrial(it.expirationDate)
                                },
                                // Downgraded
                                downgraded = if (hasIncrementalOffersUseCase.execute()) {
                                    // List of future subscription = incremental offers
                                    futureSubscriptions.firstOrNull()?.let {
                                        // The last contract of the first future subscription gives
                                        // the start date, and if there is no future subscription
                                        // or it has no contracts, there is no downgrade.
                                        it.contracts.lastOrNull()?.let { contract ->
                                            Result.Downgraded(
                                                downgradeOfferTitle = it.offer.name,
                                                startDate = contract.startDate
                                            )
                                        }
                                    }
                                } else {
                                    // Future contract in current contract
                                    subscriptionContract?.replacedBy?.let { replaceContract ->
                                        futureSubscriptions.flatMap { it.contracts }.firstOrNull {
                                            // The replacing contract is looked up by id among all
                                            // future contracts; its offer name gives the title and
                                            // the matched contract gives the start date.
                                            it.contractId == replaceContract.contractId
                                        }?.let {
                                            Result.Downgraded(
                                                downgradeOfferTitle = replaceContract.offerName,
                                                startDate = it.startDate
                                            )
                                        }
                                    }
                                }
                            )
                        } else {
                            null
                        }

                    // Null results are skipped, so the list can be shorter than the subscribed
                    // offers, or empty.
                    result?.let {
                        add(it)
                    }
                }
            }
        }

    /**
     * A Google Play contract with neither an order id nor a purchase token matches any purchase;
     * otherwise the token or the order id must be equal, for example contract order id A matches a
     * purchase with order id A but not one with B.
     */
    fun SubscriptionContract.PaymentMethod.GooglePlay.isCorresponding(
        purchase: InAppBillingPurchase
    ) = (this.orderId == null && this.purchaseToken == null)
        || (this.purchaseToken != null && this.purchaseToken == purchase.purchaseToken)
        || (this.orderId != null && this.orderId == purchase.orderId)

    /**
     * Data class holding information calculated for a given offer.
     */
    data class Result(
        val offer: Offer,
        val price: Price?,
        val subscriptionMethod: SubscriptionMethod,
        val editable: Result.Editable?,
        val upgradable: Upgradable?,
        val freeTrial: Result.FreeTrial?,
        val downgraded: Result.Downgraded?
    ) {
        data class Price(
            val price: BigDecimal,
            val currency: String,
            val period: String?
        )

        // PlayStore, AppStore and Other are plain classes, so two instances are equal only if they
        // are the same object; only MiroTra carries a value, the contract end date.
        sealed class SubscriptionMethod {
            class PlayStore : SubscriptionMethod()
            class AppStore : SubscriptionMethod()
            data class MiroTra(val endDate: Long?) : SubscriptionMethod()
            class Other : SubscriptionMethod()
        }

        // Both kinds of Editable carry the Play product id, which may be null, and the guaranteed
        // flag taken from the contract ids.
        sealed class Editable(val productId: String?, val guaranteed: Boolean) {
            class Cancelable(productId: String?, guaranteed: Boolean) : Editable(productId, guaranteed)
            class Restorable(productId: String?, guaranteed: Boolean, val endDateCancel: Long?) : Editable(productId, guaranteed)
        }
        // Unlike Editable, the product id is never null here, because an upgrade is only built
        // once the id is known.
        class Upgradable(val productId: String, val guaranteed: Boolean)
        data class FreeTrial(val endDate: Long)
        data class Downgraded(val downgradeOfferTitle: String, val startDate: Long)
    }
}
