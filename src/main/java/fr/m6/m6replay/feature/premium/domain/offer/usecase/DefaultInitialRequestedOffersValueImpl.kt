/*
 * Supplies the initial requested offers as InitialRequestedOffers.All, held in one field, so every
 * call returns the same stored reference.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers

import app.premium.offers.InitialRequestedOffersProvider

import javax.inject.Inject

class DefaultInitialRequestedOffersValueImpl @Inject constructor() :
    InitialRequestedOffersProvider {

    private val allOffers = InitialRequestedOffers.All

    override fun getInitialRequestedOffers(): InitialRequestedOffers = allOffers
}
