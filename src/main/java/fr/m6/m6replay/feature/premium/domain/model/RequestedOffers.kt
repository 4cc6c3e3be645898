package fr.m6.m6replay.feature.premium.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Represents all offers that should be requested when a purchase funnel starts.
 */
sealed class RequestedOffers : Parcelable {

    /**
     * The offers having the given [codes] should be requested.
     */
    @Parcelize
    data class WithCodes(val codes: List<String>) : RequestedOffers()

    /**
     * The offers related to products having the given [codes] should be requested.
     */
    @Parcelize
    data class WithProductCodes(val codes: List<String>) : RequestedOffers()

    /**
     * All offers should be requested.
     */
    @Parcelize
    object All : RequestedOffers()
}
