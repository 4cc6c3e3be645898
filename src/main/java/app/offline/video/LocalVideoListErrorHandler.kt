/*
 * Handles errors from the local video list. Only a NoSuchElementException posts a dismiss event to
 * the view model's effects; every other throwable is ignored.
 */
package app.offline.video

import event.Event
import fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel

class LocalVideoListErrorHandler(private val viewModel: LocalVideoListViewModel): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (throwable is NoSuchElementException) {
            viewModel.effects.setValue(Event(LocalVideoListViewModel.NavigationEvent.DismissEffect))
        }
    }
}
