/*
 * Sealed, parcelable result that a landing child hands back: either a raw URI string or a wrapped
 * navigation request.
 */
package com.obnomex.feature.landing.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class LandingChildCallback : Parcelable {

    @Parcelize
    data class Uri(val uri: String) : LandingChildCallback()

    @Parcelize
    data class NavigationRequest(val navigationRequest: com.obnomex.component.navigation.presentation.NavigationRequest) : LandingChildCallback()
}
