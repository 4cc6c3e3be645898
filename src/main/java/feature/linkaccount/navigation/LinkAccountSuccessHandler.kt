/*
 * Forwards a successful authentication event to the view model's result stream, wrapped in an
 * Event.
 */
package feature.linkaccount.navigation

import app.auth.AuthEvent
import fr.m6.m6replay.feature.linkaccount.presentation.LinkAccountViewModel
import event.Event

class LinkAccountSuccessHandler(private val viewModel: LinkAccountViewModel) : (AuthEvent) -> Unit {
    override fun invoke(authEvent: AuthEvent) {
        viewModel.resultLiveData.value = Event(authEvent)
    }
}
