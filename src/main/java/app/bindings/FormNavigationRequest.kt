/*
 * The only NavigationRequest subtype wraps a NavigationAction2, which NavigationRequestObserver
 * posts as an event.
 */
package app.bindings

sealed class NavigationRequest {

    data class FormNavigationRequest(
        val action: NavigationAction2,
    ) : NavigationRequest()
}
