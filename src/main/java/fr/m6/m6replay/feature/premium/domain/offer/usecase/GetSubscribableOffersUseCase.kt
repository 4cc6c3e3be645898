/*
 * Chains three steps to produce the offers a user can subscribe to: fetch the offers for the
 * request, keep those within their publication window, then sort them by price. An error from the
 * fetch passes through the Single, and the later steps run only after a successful fetch.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import io.reactivex.Single

import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer

import util.function.Transformer

import javax.inject.Inject

class GetSubscribableOffersUseCase @Inject internal constructor(
    private val getOffersWithStoreInfoUseCase: GetOffersWithStoreInfoUseCase,
    private val filterSubscribableOffersUseCase: FilterSubscribableOffersUseCase,
    private val sortSubscribableOffersByPriceUseCase: SortSubscribableOffersByPriceUseCase
) : Transformer<RequestedOffers, Single<List<SubscribableOffer>>> {

    override fun apply(requestedOffers: RequestedOffers): Single<List<SubscribableOffer>> {
        // Filtering runs before sorting, so the price comparator only ever sees offers that are
        // currently published.
        return getOffersWithStoreInfoUseCase.apply(requestedOffers)
            .flatMap { offers ->
                Single.just(filterSubscribableOffersUseCase.apply(offers))
            }.map { offers ->
                sortSubscribableOffersByPriceUseCase.apply(offers)
            }
    }
}
