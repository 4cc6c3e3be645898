/*
 * Reports, as a Single, whether the gateway holds any retrievable purchases: a non-empty result
 * maps to true and an empty one maps to false.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import io.reactivex.rxjava3.core.Single
import raldavia.RaldaViaGateway as RaldaViaRepository


import javax.inject.Inject

import fr.m6.m6replay.feature.premium.domain.usecase.HasRetrievablePurchasesUseCase
import raldavia.getRetrievablePurchases

class HasRetrievableInAppPurchasesUseCase @Inject constructor(
    private val raldaViaRepository: RaldaViaRepository,
) : HasRetrievablePurchasesUseCase {

    override operator fun invoke(): Single<Boolean> {
        // Errors from the gateway or the mapping are turned into false, so subscribers get a value
        // instead of onError.
        return raldaViaRepository.getRetrievablePurchases()
            .map { it.isNotEmpty() }
            .onErrorReturnItem(false)
    }
}
