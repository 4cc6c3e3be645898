package com.obnomex.feature.premium.domain.offer.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * If [All] is set, all the offers will be retrieved, otherwise, we'll only retrieve the wanted ones.
 */
sealed class RequestedOffers : Parcelable {

    /**
     * All offers will be fetched
     */
    @Parcelize
    data object All : RequestedOffers()

    /**
     * Fetch the list of the wanted offers
     * @property codes the list of codes to fetch
     */
    @Parcelize
    data class WithCodes(val codes: List<String>) : RequestedOffers()

    /**
     * Fetch the list of the wanted offers
     * @property codes the list of product codes to fetch
     */
    @Parcelize
    data class WithProductCodes(val codes: List<String>) : RequestedOffers()
}
