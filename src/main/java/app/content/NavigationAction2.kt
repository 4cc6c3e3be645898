/*
 * Two kinds of navigation target, by destination or by request; being sealed, a when over them can
 * be exhaustive.
 */
package app.content

import com.obnomex.component.navigation.domain.Destination
import com.obnomex.component.navigation.presentation.NavigationRequest

sealed class NavigationAction2 {
    class NavigateToDestination(val destination: Destination) : NavigationAction2()
    class NavigateToRequest(val request: NavigationRequest) : NavigationAction2()
}
