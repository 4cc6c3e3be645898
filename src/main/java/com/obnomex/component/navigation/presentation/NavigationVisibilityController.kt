package com.obnomex.component.navigation.presentation

/**
 * Shows or hides the navigation bar of a host; a nested container forwards the call to its parent
 * controller.
 */
interface NavigationVisibilityController {
    fun setNavigationVisible(isVisible: Boolean)
}
