/*
 * Turns a RequestedOffers request into a Single list of subscribable offers from the
 * OfferRepository. The all-offers case fetches the default list. A code request fetches that same
 * default list and filters it locally. A product-code request hands its codes to fetchOffers.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import io.reactivex.Single

import app.premium.OfferRepository

import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer

import util.function.Transformer

import javax.inject.Inject

class GetOffersWithStoreInfoUseCase @Inject internal constructor(
    private val offerWithStoreInfoRepository: OfferRepository
) : Transformer<RequestedOffers, Single<List<SubscribableOffer>>> {

    override fun apply(requestedOffers: RequestedOffers): Single<List<SubscribableOffer>> {
        return when {
            // Checked before the other branches, so an empty code list of either kind
            // short-circuits to an empty result without any repository call.
            requestedOffers is RequestedOffers.WithCodes && requestedOffers.codes.isEmpty() ||
                requestedOffers is RequestedOffers.WithProductCodes && requestedOffers.codes.isEmpty() -> Single.just(emptyList())
            requestedOffers is RequestedOffers.All -> offerWithStoreInfoRepository.fetchDefaultOffers()
            requestedOffers is RequestedOffers.WithCodes -> offerWithStoreInfoRepository.fetchDefaultOffers()
                .map { offers ->
                    offers.filter { (code) ->
                        requestedOffers.codes.contains(code)
                    }
                }
            requestedOffers is RequestedOffers.WithProductCodes ->
                offerWithStoreInfoRepository
                    .fetchOffers(requestedOffers.codes)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
