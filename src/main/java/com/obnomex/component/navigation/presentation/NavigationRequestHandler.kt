package com.obnomex.component.navigation.presentation

/**
 * A container that may handle a navigation request itself; false lets the caller handle it.
 * Nested containers ask their nearest parent handler first (see TargetNavigationFragment).
 */
interface NavigationRequestHandler {
    fun handleNavigationRequest(request: NavigationRequest): Boolean
}
