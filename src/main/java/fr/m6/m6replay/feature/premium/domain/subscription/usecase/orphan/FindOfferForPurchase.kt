package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import io.reactivex.Maybe
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod

/**
 * Pairs the purchase with the offer whose store billing product id matches it, if any.
 */
class FindOfferForPurchase(private val purchase: RaldaViaPurchase) : (List<SubscribableOffer>) -> Maybe<Pair<RaldaViaPurchase, SubscribableOffer?>> {

    override fun invoke(offers: List<SubscribableOffer>): Maybe<Pair<RaldaViaPurchase, SubscribableOffer?>> {
        // Offers paid by any method other than RaldaVia never match. When several match, the
        // first one is kept.
        val offer = offers.firstOrNull {
            val method = it.subscriptionMethod as? SubscriptionMethod.RaldaVia
            method?.productId == purchase.sku
        }
        // The pair is emitted even when no offer matched, so callers must handle a null offer.
        return Maybe.just(purchase to offer)
    }
}
