/*
 * Declares subscription and purchase tracking callbacks that take offers, prices and entry points.
 * Prices arrive as Long amounts next to a separate currency string. Entry points are typed as
 * either Origin or PremiumSubscriptionOrigin depending on the callback, so the two origin kinds
 * cannot be swapped in these signatures.
 */
package app.tracking2

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.util.Origin

/**
 * onSubscriptionError and the callbacks after onRestoreFailed have empty default bodies; every
 * other callback must be overridden.
 */
interface SubscriptionListener {
    fun onSubscriptionError(errorCode: String, errorType: String, offerCode: String, variantId: String, pspCode: String) {}
    fun onOfferSelected(subscriptionOffer: SubscribableOffer, offerType: String, entryPoint: Origin)
    fun onOfferShown(subscriptionOffer: SubscribableOffer)
    /**
     * The offer being upgraded from arrives as an OfferInfo, while the target is a
     * SubscribableOffer.
     */
    fun onUpgradeSelected(upgradableOffer: SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo, subscriptionOffer: SubscribableOffer, amount: Long, source: String, currencyUnit: String)
    fun onSubscriptionCodeEntered(subscriptionOffer: String, value1: String, value2: String)
    fun onOffersShown(subscriptionOfferList: List<SubscribableOffer>, offerType: String, entryPoint: Origin)
    fun onSubscriptionCancelled()
    fun onRestoreStarted()
    fun onRestoreCompleted()
    fun onPurchaseStarted(subscriptionOffer: SubscribableOffer, amount: Long, currencyUnit: String, paymentMethod: Origin)
    fun onPaymentMethodSelected(subscriptionOffer: SubscribableOffer, paymentMethod: String, entryPoint: Origin)
    /**
     * The Int and the four Strings are positional, so callers must keep their order, and
     * entryPoint here is a PremiumSubscriptionOrigin, not an Origin.
     */
    fun onPurchaseErrorShown(value1: Int, value2: String, value3: String, value4: String, value5: String, entryPoint: PremiumSubscriptionOrigin)
    /**
     * The argument order differs from onPurchaseStarted: the currency comes first, and the payment
     * method is a String rather than an Origin.
     */
    fun onPurchaseSucceeded(currencyUnit: String, subscriptionOffer: SubscribableOffer, amount: Long, paymentMethod: String, entryPoint: PremiumSubscriptionOrigin)
    fun onRestoreFailed()
    fun onSubscriptionUpgrade(oldOffer: SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo, newOffer: SubscribableOffer, price: Long, priceCurrencyCode: String, prorationMode: String) {}
    fun onSubscriptionOfferConfirmed(offer: SubscribableOffer) {}
    fun onSubscriptionPurchased(offer: SubscribableOffer, price: Long, priceCurrencyCode: String, origin: Origin) {}
    fun onSubscriptionRestored() {}
    fun onSubscriptionScreenClosed() {}
    fun onSubscriptionRestoreFailed() {}
    fun onSubscriptionOfferClicked(offer: SubscribableOffer, type: String?, origin: Origin) {}
    /**
     * Unlike in onPurchaseErrorShown, the origin here is nullable.
     */
    fun onSubscriptionFailed(code: Int, platform: String, offerCode: String, variantId: String, pspCode: String, origin: PremiumSubscriptionOrigin?) {}
    fun onSubscriptionSucceeded(subscriptionId: String?, offer: SubscribableOffer, price: Long, priceCurrencyCode: String, origin: PremiumSubscriptionOrigin?) {}
    fun onSubscriptionScreenOpened() {}
    fun onSubscriptionRequested(offerCode: String, variantId: String, pspCode: String) {}
    fun onSubscriptionSuccess(offerCode: String, variantId: String, pspCode: String) {}
    fun onSubscriptionOfferDisplayed(offer: SubscribableOffer, type: String?, origin: Origin) {}
    /**
     * Unlike in onOffersShown, the list here is mutable and nullable and the type is nullable, so
     * implementations must handle a missing list.
     */
    fun onOffersDisplayed(offers: MutableList<SubscribableOffer>?, type: String?, origin: Origin) {}
}
