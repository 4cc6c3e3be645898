package fr.m6.m6replay.feature.premium.data.subscription

import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription

/**
 * True when the store purchase is the one this Play Store subscription was paid with: the same
 * purchase token, or else the same order id.
 */
internal fun Subscription.SubscriptionMethod.PlayStore.isSamePurchase(purchase: RaldaViaPurchase): Boolean =
    (purchaseToken != null && purchaseToken == purchase.purchaseToken) ||
        (orderId != null && orderId == purchase.orderId)
