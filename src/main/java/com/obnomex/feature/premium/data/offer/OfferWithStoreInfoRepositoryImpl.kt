/*
 * Implements OfferWithStoreInfoRepository around an offer repository and a RaldaViaGateway,
 * imported under the alias RaldaViaRepository. It declares no members of its own.
 */
package com.obnomex.feature.premium.data.offer

import app.offers.OfferRepository
import com.obnomex.feature.premium.domain.offer.OfferWithStoreInfoRepository
import raldavia.RaldaViaGateway as RaldaViaRepository
import javax.inject.Inject

class OfferWithStoreInfoRepositoryImpl @Inject constructor(
    private val offerRepository: OfferRepository,
    private val raldaViaRepository: RaldaViaRepository
) : OfferWithStoreInfoRepository {}
