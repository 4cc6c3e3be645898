/*
 * Handles the boolean result of a successful profile edit. If the context changed, it posts a
 * navigation event to the change-context destination; otherwise it posts a Loaded event. In both
 * cases it then reports the success.
 */
package dialogs

import com.obnomex.component.navigation.domain.ChangeContextDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.feature.profiles.usecase.EditProfileUseCase
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileViewModel
import event.Event
import kotlin.jvm.internal.Lambda

internal class ContextChangedHandler(val viewModel: EditProfileViewModel, val useCase: EditProfileUseCase.EditProfileParams): Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(contextChanged: Boolean) {
        viewModel.events.postValue(Event(
            if (contextChanged) {
                EditProfileViewModel.ViewEvent.NavigateTo(NavigationRequest.DestinationRequest(ChangeContextDestination()))
            } else {
                EditProfileViewModel.ViewEvent.Loaded
            }
        ))
        // The first argument is true when the form's profile type differs from the type the form
        // started with, for example ADULT changed to another type.
        viewModel.taggingPlan.reportEditProfileSuccess(
            with(viewModel.currentState) {
                formData.profileType != initialFormData.profileType
            }, useCase.profileType
        )
    }
}
