package com.obnomex.component.navigation.presentation

/**
 * A screen that can be asked to navigate (HomeActivity, TargetNavigationFragment): the app's one
 * navigation listener, which the home screen and the layout screens look up among their parents.
 */
typealias Navigator = app.layout3.NavigationListener
