/*
 * Requests forward navigation to the Downloads app target by setting a new Event on the view
 * model's state.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.AppDestinationViewModel
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import event.Event

class GoToDownloadsFunction(
    private val viewModel: AppDestinationViewModel
) : () -> Unit {

    override fun invoke() {
        // The target is built with "main" and the TargetRequest's second argument is always false.
        viewModel.mutableState.setValue(
            Event(
                AppDestinationViewModel.Navigation.Forward(
                    NavigationRequest.TargetRequest(Target.App.Downloads("main"), false)
                )
            )
        )
    }
}
