package fr.m6.m6replay.feature.premium.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Represents all offers that should appear in a purchase funnel.
 */
sealed class InitialRequestedOffers : Parcelable {

    /**
     * All offers should appear.
     */
    @Parcelize
    object All : InitialRequestedOffers()

    /**
     * The offers having the given [codes] should appear.
     */
    @Parcelize
    data class WithCodes(val codes: List<String>) : InitialRequestedOffers()

    /**
     * The offers related to products having the given [codes] should appear.
     */
    @Parcelize
    data class WithProductCodes(val codes: List<String>) : InitialRequestedOffers()

    /**
     * The offers related to the media with the given [mediaId] should appear.
     */
    @Parcelize
    data class ForMedia(val mediaId: String) : InitialRequestedOffers()
}
