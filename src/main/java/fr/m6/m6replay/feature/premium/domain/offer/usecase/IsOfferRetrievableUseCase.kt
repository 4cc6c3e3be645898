package fr.m6.m6replay.feature.premium.domain.offer.usecase

import fr.m6.m6replay.feature.premium.data.subscription.model.Subscription
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase

import util.function.Transformer

import javax.inject.Inject

class IsOfferRetrievableUseCase @Inject internal constructor(
    private val isOfferSubscribedUseCase: IsOfferSubscribedUseCase
) : Transformer<SubscribableOffer, Boolean> {

    override fun apply(offer: SubscribableOffer): Boolean {
        // An always-purchased offer is never retrievable, and its subscription check is skipped.
        // Otherwise the offer qualifies only when the situation is NONE.
        return !offer.isAlwaysPurchased && isOfferSubscribedUseCase.transform(
            offer
        ) == Subscription.Situation.NONE
    }
}
