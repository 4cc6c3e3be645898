/*
 * Declares the analytics callbacks of the premium subscription flow, one method per step, from the
 * offer page through store purchase, upgrade or coupon entry to a confirmation page. A caller
 * reports each step as the user reaches it; nothing here enforces an order.
 */
package fr.m6.m6replay.analytics.feature

import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.analytics.TaggingPlanMarker
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.util.Origin

/**
 * Events of the premium subscription flow: offer page, in-app billing purchase or upgrade, coupon
 * code and the confirmation pages. Amounts are the store's price in micros.
 */
interface SubscriptionFlowTaggingPlan : TaggingPlanMarker {
    fun reportSubscriptionFlowOfferPageOpen(offer: Offer, program: Program?, origin: Origin)
    fun reportSubscriptionFlowLoginClick()
    /**
     * The program may be null, while the offer, amount, currency code and origin are always
     * required.
     */
    fun reportSubscriptionFlowInAppBillingSubscribeClick(offer: Offer, program: Program?, amount: Long, priceCurrencyCode: String, origin: Origin)
    /**
     * Carries both the offer the user holds and the chosen one.
     */
    fun reportSubscriptionFlowInAppBillingUpgradeClick(currentOffer: Offer, offer: Offer, amount: Long, priceCurrencyCode: String)
    /**
     * Unlike the click events, it carries the store's order id.
     */
    fun reportSubscriptionFlowInAppBillingSuccessEvent(orderId: String, offer: Offer, amount: Long, priceCurrencyCode: String)
    fun reportSubscriptionFlowInAppBillingError()
    fun reportSubscriptionFlowCouponPageOpen()
    fun reportSubscriptionFlowCouponSubscribeClick(offer: Offer)
    fun reportSubscriptionFlowCouponCodeSubmitSuccessEvent()
    fun reportSubscriptionFlowCouponCodeSubmitError()
    /**
     * Each of this pair reports the same page, split by login state.
     */
    fun reportSubscriptionFlowLoggedInConfirmationPageOpen(offer: Offer, program: Program?, origin: Origin)
    fun reportSubscriptionFlowLoggedOutConfirmationPageOpen(offer: Offer, program: Program?, origin: Origin)
}
