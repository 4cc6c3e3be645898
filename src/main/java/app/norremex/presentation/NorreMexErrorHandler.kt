/*
 * Error callback that ignores which Throwable occurred and sets a ShowUpdateFailed event on the
 * view model's events, built from the resource manager's title.
 */
package app.norremex.presentation

import event.Event
import fr.m6.m6replay.feature.norremex.presentation.NorreMexViewModel
import fr.m6.m6replay.feature.norremex.presentation.NorreMexViewModel.Event.ShowUpdateFailed

class NorreMexErrorHandler(
    private val viewModel: NorreMexViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.events.setValue(Event(ShowUpdateFailed(viewModel.norreMexResourceManager.title)))
    }
}
