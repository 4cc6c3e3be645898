/*
 * Parcelable sealed type carrying either a URI string or a NavigationRequest, so it can pass
 * through a Bundle and be matched exhaustively with when.
 */
package fr.m6.m6replay.feature.onboarding.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OnBoardingChildCallback : Parcelable {

    @Parcelize
    data class Uri(val uri: String) : OnBoardingChildCallback()

    @Parcelize
    data class NavigationRequest(val navigationRequest: com.obnomex.component.navigation.presentation.NavigationRequest) : OnBoardingChildCallback()
}
