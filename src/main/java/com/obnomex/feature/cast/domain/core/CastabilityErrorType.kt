/*
 * Lists why content can't be cast as a sealed, parcelable hierarchy, so one value can travel in a
 * Bundle. Five cases are singleton objects and two carry data.
 */
package com.obnomex.feature.cast.domain.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why content can't be cast, as the cast dialog's error step shows it.
 */
sealed class CastabilityErrorType : Parcelable {
    @Parcelize
    object Generic : CastabilityErrorType()

    @Parcelize
    object Geolocation : CastabilityErrorType()

    /**
     * The rating system and rating value arrive as plain strings.
     */
    @Parcelize
    data class ContentRating(val ratingSystem: String, val ratingValue: String) : CastabilityErrorType()

    @Parcelize
    object NorreMex : CastabilityErrorType()

    @Parcelize
    object ContentRatingAdvisory : CastabilityErrorType()

    @Parcelize
    object AdvertisingConsent : CastabilityErrorType()

    /**
     * The air date of the next programme may be null.
     */
    @Parcelize
    data class Live(val nextProgramAirDate: String?) : CastabilityErrorType()
}
