/*
 * Wraps an injected IsOfferSubscribedUseCase and declares no methods of its own.
 */
package com.obnomex.feature.premium.domain.offer.usecase

import com.obnomex.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import javax.inject.Inject

class IsOfferRetrievableUseCase @Inject constructor(
    private val isOfferSubscribed: IsOfferSubscribedUseCase
)
