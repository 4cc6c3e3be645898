package app.bindings

import event.Event
import com.obnomex.feature.form.presentation.FormFragmentDelegate

class NavigationRequestObserver(
    private val delegate: FormFragmentDelegate,
) : (NavigationRequest) -> Unit {
    override fun invoke(navigationRequest: NavigationRequest) {
        // Each request is wrapped in a new Event and handed to the shared view model.
        delegate.sharedViewModel.value.navigationRequestEvent.postValue(Event(navigationRequest))
    }
}
