package com.obnomex.feature.onboarding.presentation

import com.obnomex.feature.premium.presentation.subscription.InitialRequestedOffers

import javax.inject.Inject

import offers.InitialRequestedOffersValue

/**
 * Requests every offer type. It takes no dependencies, so its factory just calls the constructor.
 */
internal class DefaultInitialRequestedOffersValueImpl @Inject constructor() : InitialRequestedOffersValue {
    override val initialRequestedOffers: InitialRequestedOffers.All =
        InitialRequestedOffers.All
}
