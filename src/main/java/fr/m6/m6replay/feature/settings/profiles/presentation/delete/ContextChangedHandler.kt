/*
 * Turns the Boolean from the navigation context update into the dialog's next step: it posts a
 * navigation event on the view model, then returns the Idle state that the view model's state
 * stream emits.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.delete

import com.obnomex.component.navigation.domain.ChangeContextDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import event.Event as LiveEvent
import fr.m6.m6replay.feature.settings.profiles.presentation.delete.DeleteProfileViewModel.Event
import fr.m6.m6replay.feature.settings.profiles.presentation.delete.DeleteProfileViewModel.State

internal class ContextChangedHandler(
    private val viewModel: DeleteProfileViewModel,
) : (Boolean) -> State {
    override fun invoke(contextChanged: Boolean): State {
        // True leads to the context change destination; false only closes the dialog.
        if (contextChanged) {
            viewModel.events.value = LiveEvent(Event.NavigateTo(NavigationRequest.DestinationRequest(ChangeContextDestination())))
        } else {
            viewModel.events.value = LiveEvent(Event.NavigateBack)
        }
        return State.Idle
    }
}
