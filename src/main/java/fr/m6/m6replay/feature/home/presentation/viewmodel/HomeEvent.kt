package fr.m6.m6replay.feature.home.presentation.viewmodel

import fr.m6.m6replay.feature.layout.presentation.NavigationRequest

sealed class HomeEvent {
    /**
     * The request is nullable, so a refresh may carry no navigation request.
     */
    data class RefreshHomeEvent(val request: NavigationRequest?) : HomeEvent()
}
