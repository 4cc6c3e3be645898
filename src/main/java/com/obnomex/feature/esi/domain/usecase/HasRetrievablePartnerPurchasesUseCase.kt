/*
 * Implements HasRetrievablePurchasesUseCase for injection, taking an ExposePartnerOffersUseCase
 * through its @Inject constructor.
 */
package com.obnomex.feature.esi.domain.usecase

import io.reactivex.Single

import javax.inject.Inject

import fr.m6.m6replay.feature.premium.domain.usecase.HasRetrievablePurchasesUseCase

import usecase.ExposePartnerOffersUseCase

class HasRetrievablePartnerPurchasesUseCase @Inject constructor(
    exposePartnerOffers: ExposePartnerOffersUseCase
) : HasRetrievablePurchasesUseCase {

    // Always throws.
    override fun invoke(): Single<Boolean> = throw NullPointerException()
}
