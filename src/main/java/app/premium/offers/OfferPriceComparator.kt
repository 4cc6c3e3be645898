/*
 * Orders subscribable offers by ascending store billing price, as a Comparator for sorting offer
 * lists.
 */
package app.premium.offers

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod

// Offers without a store billing price are ordered last.
class OfferPriceComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Both arguments are cast to SubscribableOffer, so comparing any other type throws
        // ClassCastException.
        val method = (o1 as SubscribableOffer).subscriptionMethod
        var j = Long.MAX_VALUE
        // A non-RaldaVia method, a missing price or a missing amount becomes Long.MAX_VALUE. For
        // example, an offer priced 5 against one without a price gives compareValues(5, MAX) < 0,
        // so the priced offer comes first. Two unpriced offers compare equal.
        val longValue = (method as? SubscriptionMethod.RaldaVia)?.price?.price?.toLong() ?: Long.MAX_VALUE
        val method2 = (o2 as SubscribableOffer).subscriptionMethod
        if (method2 is SubscriptionMethod.RaldaVia) {
            val price2 = method2.price
            if (price2 != null) {
                val amount = price2.price
                if (amount != null) {
                    j = amount.toLong()
                }
            }
        }
        return compareValues(longValue, j)
    }
}
