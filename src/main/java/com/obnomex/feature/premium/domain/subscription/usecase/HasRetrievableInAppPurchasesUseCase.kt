package com.obnomex.feature.premium.domain.subscription.usecase

import billing.RaldaViaRepository

import ej0.x_2

import javax.inject.Inject

import retrieval.HasRetrievablePurchasesUseCase
import raldavia.getRetrievablePurchases

class HasRetrievableInAppPurchasesUseCase @Inject constructor(
    private val raldaViaRepository: RaldaViaRepository,
) : HasRetrievablePurchasesUseCase {

    /**
     * The lambda is true only for a non-empty purchase list. An empty list means nothing counts as
     * retrievable.
     */
    override operator fun invoke(): x_2<Boolean> {
        return raldaViaRepository.getRetrievablePurchases()
            .e { it.isNotEmpty() }
            .g(false)
    }
}
