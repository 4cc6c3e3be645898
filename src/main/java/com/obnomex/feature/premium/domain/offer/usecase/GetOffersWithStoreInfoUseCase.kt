/*
 * Loads offers with their store info according to the kind of request and returns them as a Single
 * list.
 */
package com.obnomex.feature.premium.domain.offer.usecase

import com.obnomex.feature.premium.domain.offer.OfferWithStoreInfoRepository
import com.obnomex.feature.premium.domain.offer.model.OfferWithStoreInfo
import com.obnomex.feature.premium.domain.offer.model.RequestedOffers
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class GetOffersWithStoreInfoUseCase @Inject constructor(
    private val offerWithStoreInfoRepository: OfferWithStoreInfoRepository
) {

    /**
     * WithCodes loads every offer and keeps those whose offer.code is among the codes, so codes
     * [a] over offers a and b gives [a]; WithProductCodes hands its codes straight to the
     * repository.
     */
    operator fun invoke(requestedOffers: RequestedOffers): Single<List<OfferWithStoreInfo>> {
        // A request with an empty code list counts as empty, while All never does.
        val isEmpty = when (requestedOffers) {
            RequestedOffers.All -> false
            is RequestedOffers.WithCodes -> requestedOffers.codes.isEmpty()
            is RequestedOffers.WithProductCodes -> requestedOffers.codes.isEmpty()
        }

        // Empty requests skip the repository and emit an empty list at once.
        return if (isEmpty) {
            Single.just(emptyList())
        } else when (requestedOffers) {
            is RequestedOffers.All -> offerWithStoreInfoRepository.getAllOffersWithStoreInfo()
            is RequestedOffers.WithCodes ->
                offerWithStoreInfoRepository.getAllOffersWithStoreInfo()
                    .map { offers -> offers.filter { it.offer.code in requestedOffers.codes } }
            is RequestedOffers.WithProductCodes ->
                offerWithStoreInfoRepository.getOffersWithStoreInfo(requestedOffers.codes)
        }
    }
}
