/*
 * Events for the home screen; the single case asks for a refresh with an optional navigation
 * request.
 */
package fr.m6.m6replay.feature.home.presentation.viewmodel

import com.obnomex.component.navigation.presentation.NavigationRequest

sealed class HomeEvent {
    data class RefreshHomeEvent(val request: NavigationRequest?) : HomeEvent()
}
