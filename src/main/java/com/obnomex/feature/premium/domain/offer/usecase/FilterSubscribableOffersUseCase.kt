/*
 * Narrows a list of offers with store info by passing it through three list extension steps in a
 * fixed order, and the first step is handed the injected clock.
 */
package com.obnomex.feature.premium.domain.offer.usecase

import com.obnomex.feature.premium.domain.offer.model.OfferWithStoreInfo
import app.timing.ClockRepository
import javax.inject.Inject

class FilterSubscribableOffersUseCase @Inject constructor(
    private val clockRepository: ClockRepository
) {

    operator fun invoke(list: List<OfferWithStoreInfo>): List<OfferWithStoreInfo> {
        return list
            .filterSubscribableOffers(clockRepository)
            .filterNotVisibleOnlyOffers()
            .filterByUserStatus()
    }
}
