/*
 * Turns any error into a generic error-message event on the link-account view model. The throwable
 * itself is never read, so every failure shows the same text.
 */
package feature.linkaccount.navigation

import app.res3.StringResources
import fr.m6.m6replay.feature.linkaccount.presentation.LinkAccountViewModel
import fr.m6.m6replay.feature.linkaccount.presentation.LinkAccountViewModel.LinkAccountEvent
import event.Event

class LinkAccountErrorHandler(private val viewModel: LinkAccountViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.eventLiveData.value =
            Event(
                LinkAccountEvent.ShowResourceMessage(
                    StringResources.all_genericError_message
                )
            )
    }
}
