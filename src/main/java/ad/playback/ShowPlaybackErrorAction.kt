/*
 * Shows the default error title, the live-not-available message and the legacy error icon on an
 * error control. The icon and both strings come from the host's context.
 */
package ad.playback

import app.control.ErrorControlContent
import app.playback.MediaPlayerController
import app.res3.StringResources
import player.ErrorControl

class ShowPlaybackErrorAction(private val host: MediaPlayerController) : (ErrorControl) -> Unit {
	override fun invoke(control: ErrorControl) {
		control.showErrorContent(
			ErrorControlContent(
				legacyIconDrawable = legacyErrorIcon(host.context),
				title = host.context.getString(StringResources.player_defaultError_title),
				message = host.context.getString(StringResources.player_liveNotAvailable_error)
			)
		)
	}
}
