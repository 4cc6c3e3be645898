/*
 * Handles the skip action of the confirmation flow by putting a quit navigation event, wrapped in
 * an Event, into the view model's event holder.
 */
package fr.m6.m6replay.feature.premium.presentation.confirmation

import fr.m6.m6replay.feature.freemium.presentation.Callbacks
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationViewModel.Initialized
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationViewModel.NavigationEvent
import premium.PremiumQuitRequest
import event.Event

class SkipCallbacks(private val delegate: PremiumConfirmationFragmentDelegate): Callbacks {
    override fun onSkipClicked() {
        val viewModel = delegate.viewModel

        (viewModel.state.value as? Initialized)?.let {
            viewModel._events.value = Event(
                NavigationEvent.Quit(
                    PremiumQuitRequest(
                        false,
                        false,
                        it.params.offer
                    )
                )
            )
        }
    }
}
