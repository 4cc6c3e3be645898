/*
 * True when at least one offer is bought by coupon.
 */
package app.premium.mirotra

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod

object HasCouponSubscriptionMethodPredicate : (List<SubscribableOffer>) -> Boolean {
    /**
     * An empty offer list yields false.
     */
    override fun invoke(offers: List<SubscribableOffer>): Boolean =
        offers.any { it.subscriptionMethod is SubscriptionMethod.Coupon }
}
