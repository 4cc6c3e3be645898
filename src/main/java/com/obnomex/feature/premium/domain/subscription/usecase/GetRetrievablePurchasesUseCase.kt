/*
 * Holds an offer-listing use case and an offer-retrievability check, both injected through its
 * constructor; the class declares no methods of its own.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import com.obnomex.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import com.obnomex.feature.premium.domain.offer.usecase.IsOfferRetrievableUseCase

import javax.inject.Inject

class GetRetrievablePurchasesUseCase @Inject constructor(
    private val getSubscribableOffers: GetSubscribableOffersUseCase,
    private val isOfferRetrievable: IsOfferRetrievableUseCase,
)
