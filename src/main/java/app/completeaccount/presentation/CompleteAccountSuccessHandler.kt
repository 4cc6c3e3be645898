/*
 * Success callback that wraps each AuthEvent in an Event and posts it to the view model's
 * actionLiveData.
 */
package app.completeaccount.presentation

import app.auth.AuthEvent
import event.Event
import fr.m6.m6replay.feature.completeaccount.presentation.CompleteAccountViewModel

class CompleteAccountSuccessHandler(
    private val viewModel: CompleteAccountViewModel
) : (AuthEvent) -> Unit {

    override fun invoke(authEvent: AuthEvent) {
        viewModel.actionLiveData.postValue(Event(authEvent))
    }
}
