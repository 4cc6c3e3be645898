/*
 * Defines a closed, Parcelable set of callbacks: either a wrapped navigation request or a raw URI
 * string, each parcelled through @Parcelize.
 */
package com.obnomex.feature.authentication.presentation.common

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class AccountChildCallback : Parcelable {

    @Parcelize
    data class NavigationRequest(
        val navigationRequest: com.obnomex.component.navigation.presentation.NavigationRequest
    ) : AccountChildCallback()

    @Parcelize
    data class Uri(
        val uri: String
    ) : AccountChildCallback()
}
