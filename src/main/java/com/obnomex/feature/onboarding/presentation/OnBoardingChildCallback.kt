/*
 * Parcelable sealed type with two cases, one wrapping a navigation request and one wrapping a URI
 * string; @Parcelize generates the parcel code for each case.
 */
package com.obnomex.feature.onboarding.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class OnBoardingChildCallback : Parcelable {

    @Parcelize
    data class NavigationRequest(private val navigationRequest: com.obnomex.component.navigation.presentation.NavigationRequest) : OnBoardingChildCallback()

    @Parcelize
    data class Uri(private val uri: String) : OnBoardingChildCallback()
}
