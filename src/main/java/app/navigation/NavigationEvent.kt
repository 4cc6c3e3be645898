/*
 * Sealed navigation events; the only one asks for a home refresh with an optional request.
 */
package app.navigation

import com.obnomex.component.navigation.presentation.NavigationRequest

sealed class NavigationEvent {

    data class RefreshHomeEvent(val request: NavigationRequest?) : NavigationEvent()
}
