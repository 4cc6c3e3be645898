/*
 * Forwards each navigation request to the shared view model's event stream, so the navigation is
 * handled outside this form.
 */
package app.bindings

import event.Event
import com.obnomex.feature.form.presentation.FormFragmentDelegate

class NavigationRequestObserver(
    private val delegate: FormFragmentDelegate,
) : (NavigationRequest.FormNavigationRequest) -> Unit {
    override fun invoke(navigationRequest: NavigationRequest.FormNavigationRequest) {
        // postValue may run on any thread, and the value is delivered later on the main thread. A
        // fresh Event wraps each request.
        delegate.sharedViewModel.mutableEvents.postValue(Event(navigationRequest))
    }
}
