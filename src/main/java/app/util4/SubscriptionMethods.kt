/*
 * Reads a subscription's method and returns a part of it only when it is the wanted kind: the
 * editable state of a Play Store method, or the partner method itself, with null for any other
 * kind.
 */
@file:JvmName("SubscriptionMethods")

package app.util4

import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription

// Moved out of CoreUtils, whose other members the subscription callers don't need.
fun Subscription.getPlayStoreEditable(): Subscription.Editable? {
    val method = this.subscriptionMethod
    if (method is Subscription.SubscriptionMethod.PlayStore) {
        val playStoreMethod = method
        return playStoreMethod.editable
    } else {
        return null
    }
}

fun Subscription.getPartnerMethod(): Subscription.SubscriptionMethod.Partner? {
    val method = this.subscriptionMethod
    return if (method is Subscription.SubscriptionMethod.Partner) method else null
}
