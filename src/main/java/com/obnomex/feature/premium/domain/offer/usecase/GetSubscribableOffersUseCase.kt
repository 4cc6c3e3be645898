/*
 * Composes the offer use cases into one Single that fetches offers for the request, filters them,
 * and then sorts the remaining offers by price.
 */
package com.obnomex.feature.premium.domain.offer.usecase

import com.obnomex.feature.premium.domain.offer.model.OfferWithStoreInfo
import com.obnomex.feature.premium.domain.offer.model.RequestedOffers
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class GetSubscribableOffersUseCase @Inject constructor(
    private val getOffersWithStoreInfo: GetOffersWithStoreInfoUseCase,
    private val filterSubscribableOffers: FilterSubscribableOffersUseCase,
    private val sortSubscribableOffersByPrice: SortSubscribableOffersByPriceUseCase
) {

    /**
     * Filtering runs before sorting so only the kept offers are ordered, and a failed fetch skips
     * both map steps and reaches the subscriber as an error.
     */
    operator fun invoke(requestedOffers: RequestedOffers): Single<List<OfferWithStoreInfo>> =
        getOffersWithStoreInfo(requestedOffers)
            .map { filterSubscribableOffers(it) }
            .map { sortSubscribableOffersByPrice(it) }
}
