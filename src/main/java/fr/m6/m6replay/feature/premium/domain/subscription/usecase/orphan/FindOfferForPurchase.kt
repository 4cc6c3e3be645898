package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import a60.h_2
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod

/**
 * Pairs the purchase with the offer whose store billing product id matches it, if any.
 */
class FindOfferForPurchase(private val purchase: RaldaViaPurchase) : (List<SubscribableOffer>) -> h_2<Pair<RaldaViaPurchase, SubscribableOffer?>> {

    override fun invoke(offers: List<SubscribableOffer>): h_2<Pair<RaldaViaPurchase, SubscribableOffer?>> {
        // Offers paid by any method other than RaldaVia never match. When several match, the
        // first one is kept.
        val offer = offers.firstOrNull {
            val method = it.subscriptionMethod as? SubscriptionMethod.RaldaVia
            method?.productId == purchase.productId
        }
        // The pair is emitted even when no offer matched, so callers must handle a null offer.
        return h_2.k(purchase to offer)
    }
}
