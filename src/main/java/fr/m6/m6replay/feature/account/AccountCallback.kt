/*
 * Parcelable sealed type with two cases, wrapping either a NavigationRequest or a URI string, so
 * either can be placed in a Bundle.
 */
package fr.m6.m6replay.feature.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AccountCallback : Parcelable {
    @Parcelize
    data class NavigationRequest(val navigationRequest: com.obnomex.component.navigation.presentation.NavigationRequest) : AccountCallback()

    @Parcelize
    data class Uri(val uri: String) : AccountCallback()
}
