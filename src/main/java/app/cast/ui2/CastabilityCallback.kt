/*
 * Turns the result of a one-shot video lookup into cast dialog events on the view model.
 * Subscribing sets the loading flag, and either outcome clears it before an event is posted. An
 * error, or a restricted video with no action target, falls back to non-displayable content built
 * from the id, title and subtitle.
 */
package app.cast.ui2

import io.reactivex.SingleObserver
import app.cast.ui2.CastDialogState.ShowContent
import app.cast.ui2.CastDialogState.ShowPlayable
import io.reactivex.disposables.Disposable
import castdialog.toCastDialogState
import com.obnomex.component.layout.model.VideoItem
import event.Event
import fr.m6.m6replay.feature.cast.viewmodel.CastabilityLayoutViewModel
import fr.m6.m6replay.feature.cast.widget.dialog.NonDisplayableLayoutContent

class CastabilityCallback(
		private val viewModel: CastabilityLayoutViewModel,
		private val contentId: String,
		private val contentTitle: String,
		private val contentSubtitle: String
) : SingleObserver<VideoItem> {

	override fun onError(error: Throwable) {
		viewModel.loading.value = false
		viewModel.castDialogEvent.value = Event<CastDialogState>(ShowContent(
				NonDisplayableLayoutContent(contentId, contentTitle, contentSubtitle)))
	}

	override fun onSubscribe(disposable: Disposable) {
		viewModel.loading.value = true
	}

	override fun onSuccess(videoItem: VideoItem) {
		viewModel.loading.value = false
		// An unrestricted video is posted as playable; a restricted one with a target is posted as
		// whichever state toCastDialogState returns for that target.
		if (!videoItem.video.access.isRestricted) {
			viewModel.castDialogEvent.value = Event<CastDialogState>(ShowPlayable(
					CastabilityLayoutViewModel.createDisplayableContent(viewModel, videoItem, contentId, contentTitle, contentSubtitle)))
		} else {
			// Restricted video: go through the action's target, if any
			videoItem.action?.target?.let { target ->
				viewModel.castDialogEvent.value = Event<CastDialogState>(target.toCastDialogState(
						CastabilityLayoutViewModel.createDisplayableContent(viewModel, videoItem, contentId, contentTitle, contentSubtitle)))
			} ?: run {
				viewModel.castDialogEvent.value = Event<CastDialogState>(ShowContent(
						NonDisplayableLayoutContent(contentId, contentTitle, contentSubtitle)))
			}
		}
	}
}
