package navigation

import com.obnomex.component.navigation.domain.LandingDestination
import com.obnomex.component.navigation.presentation.NavigationRequest

/**
 * The request that leads to the landing screen with no target, that is the app's default page.
 */
fun defaultNavigationRequest(): NavigationRequest =
    NavigationRequest.DestinationRequest(LandingDestination(null))
