/*
 * Merges a store purchase query into backend subscriptions. For each Play Store subscription it
 * finds the store purchase whose sku equals the offer's RaldaVia productId. When that purchase
 * matches the subscription, it fills in how the subscription can be edited (cancel or restore) and
 * whether it can be upgraded. Other subscriptions pass through untouched. Past subscriptions are
 * returned unchanged alongside the mapped list, and the repository is read only for its
 * onBoardingConfig, which gates upgradability.
 */
package fr.m6.m6replay.feature.premium.data.subscription

import raldavia.StorePurchasesResponse
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import app.premium2.PastSubscription

/**
 * Used as the map function on the store query Single, so it runs once per store response with the
 * backend lists captured at construction.
 */
class PurchaseStateMapper(
    val subscriptions: List<Subscription>,
    val repository: SubscriptionWithStoreInfoRepositoryImpl,
    val offers: List<PastSubscription>
) : (StorePurchasesResponse) -> Pair<List<Subscription>, List<PastSubscription>> {
    override fun invoke(response: StorePurchasesResponse): Pair<List<Subscription>, List<PastSubscription>> {
        // Output keeps the input order and size, one entry per backend subscription; the offers
        // are paired in unchanged as the second element.
        return subscriptions.map { subscription ->
            val purchase = response.result.find { purchase -> purchase.sku == (subscription.offer.subscriptionMethod as? SubscriptionMethod.RaldaVia)?.productId }
            when (val subscriptionMethod = subscription.subscriptionMethod) {
                is Subscription.SubscriptionMethod.PlayStore -> {
                    subscription.copy(
                        subscriptionMethod = subscriptionMethod.copy(
                            editable = if (purchase != null) {
                                // Editable is non-null only when three checks pass: a purchase
                                // with the matching sku exists, isSamePurchase accepts it, and the
                                // offer has a RaldaVia productId.
                                if (subscriptionMethod.isSamePurchase(purchase)) {
                                    val productId = (subscription.offer.subscriptionMethod as? SubscriptionMethod.RaldaVia)?.productId
                                    // Inform the way to modify subscription
                                    if (productId != null) {
                                        // True when the subscription carries either a purchase
                                        // token or an order id; e.g. a null token with an order id
                                        // present still gives true.
                                        val canEditPurchase = subscriptionMethod.purchaseToken != null || subscriptionMethod.orderId != null
                                        // Cancelable while the store purchase renews itself. Otherwise it is restorable, carrying the
                                        // current contract's end date.
                                        if (purchase.isAutoRenewing) {
                                            Subscription.Editable.Cancelable(
                                                productId,
                                                canEditPurchase
                                            )
                                        } else {
                                            Subscription.Editable.Restorable(
                                                productId,
                                                canEditPurchase,
                                                subscription.currentContract.endDate
                                            )
                                        }
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            } else {
                                null
                            },
                            upgradable = if (purchase != null) {
                                // Upgradable uses the same purchase, productId and isSamePurchase
                                // checks as editable, plus onBoardingConfig.isLoaded, and does not
                                // depend on auto-renewal, so a non-renewing matching purchase can
                                // be both Restorable and Upgradable.
                                val method = subscription.subscriptionMethod as Subscription.SubscriptionMethod.PlayStore

                                val productId = (subscription.offer.subscriptionMethod as? SubscriptionMethod.RaldaVia)?.productId
                                if (productId != null && method.isSamePurchase(purchase) && repository.onBoardingConfig.isLoaded) {
                                    Subscription.Upgradable(
                                        productId,
                                        method.purchaseToken != null || method.orderId != null
                                    )
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        )
                    )
                }
                else -> {
                    // Do nothing, the subscription isn't from the app store and, therefore,
                    // cannot be upgraded.
                    subscription
                }
            }
        } to offers
    }
}
