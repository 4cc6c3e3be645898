/*
 * Decides retrievability only by negating IsOfferSubscribedUseCase, so any change to that use
 * case's rules flips this result too; publication dates and store data play no part here.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase

import util.function.Transformer

import javax.inject.Inject

class IsOfferRetrievableUseCase @Inject internal constructor(
    private val isOfferSubscribedUseCase: IsOfferSubscribedUseCase
) : Transformer<SubscribableOffer, Boolean> {

    override fun apply(offer: SubscribableOffer): Boolean {
        // The offer qualifies only when the user holds no subscription to it.
        return !isOfferSubscribedUseCase.apply(offer)
    }
}
