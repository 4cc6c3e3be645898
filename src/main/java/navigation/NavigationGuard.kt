/*
 * Decides whether a NavigationRequest is accepted, returning true or false.
 */
package navigation

import com.obnomex.component.navigation.presentation.NavigationRequest

fun interface NavigationGuard {

    fun canHandle(request: NavigationRequest): Boolean
}
