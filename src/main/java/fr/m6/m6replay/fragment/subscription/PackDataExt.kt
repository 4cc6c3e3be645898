/*
 * Picks a PackDataSubscriptionMode for an OfferData from its boolean flags.
 */
package fr.m6.m6replay.fragment.subscription

import fr.m6.m6replay.model.OfferData

/**
 * The first true flag wins, so an offer both restorable and purchased yields MODE_RESTORATION;
 * with no flag set the result is MODE_NOT_PURCHASABLE.
 */
fun OfferData.getSubscribeMode(): PackDataSubscriptionMode = when {
    isRestorable -> PackDataSubscriptionMode.MODE_RESTORATION
    isRenewable -> PackDataSubscriptionMode.MODE_RENEWING
    isPurchasedFromBackend -> PackDataSubscriptionMode.MODE_ALREADY_OWNED
    isPurchasableFromBackend -> PackDataSubscriptionMode.MODE_STANDARD
    else -> PackDataSubscriptionMode.MODE_NOT_PURCHASABLE
}
