/*
 * Implements InitialRequestedOffersValue with the fixed value InitialRequestedOffers.All, so every
 * instance reports the same initial offers.
 */
package com.obnomex.feature.onboarding.presentation

import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers

import javax.inject.Inject

import offers.InitialRequestedOffersValue

internal class DefaultInitialRequestedOffersValueImpl @Inject constructor() : InitialRequestedOffersValue {
    override val initialRequestedOffers: InitialRequestedOffers.All =
        InitialRequestedOffers.All
}
