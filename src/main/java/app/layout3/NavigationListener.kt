/*
 * Receives navigation requests through a single navigate method.
 */
package app.layout3

import com.obnomex.component.navigation.presentation.NavigationRequest

interface NavigationListener {
    fun navigate(request: NavigationRequest)
}
