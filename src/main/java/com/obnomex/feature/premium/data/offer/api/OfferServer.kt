/*
 * Fetches the list of premium offers, which the returned Single emits once.
 */
package com.obnomex.feature.premium.data.offer.api

import com.obnomex.feature.premium.domain.offer.model.Offer
import io.reactivex.rxjava3.core.Single

/**
 * Implemented by PremiumOfferServer.
 */
interface OfferServer {
    fun getOffers(): Single<List<Offer>>
}
