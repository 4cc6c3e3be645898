package com.obnomex.component.navigation.presentation

/**
 * A screen that can be asked to navigate (HomeActivity, TargetNavigationFragment).
 */
interface Navigator {
    fun navigate(request: NavigationRequest)
}
