package app.pictureinpicture

import android.app.RemoteAction
import android.content.Context
import app.util4.seekWithinDuration
import app.util4.togglePlayPause
import fr.m6.m6replay.media.MediaPlayer
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import javax.inject.Inject

/**
 * Replay playback exposes seek back, play/pause and seek forward controls, in that list order, as
 * local playback does.
 */
class ReplayPipController @Inject constructor(
    broadcastReceiver: PictureInPictureBroadcastReceiver
) : BasePipController<PipContent.Replay>(broadcastReceiver), ReplayController {

    /**
     * Nothing is kept: a media player's position is the index of its queue item, and the seek
     * controls start from the player's own play position when they run.
     */
    override fun onPosition(mediaPlayer: MediaPlayer?) {
    }

    override fun createActions(context: Context, status: PlayerState.Status?): List<RemoteAction> {
        return listOf(
            PipActions.seekBackwardAction(context),
            PipActions.playPauseAction(context, status),
            PipActions.seekForwardAction(context)
        )
    }

    private val pipListener = object : PictureInPictureBroadcastReceiver.PictureInPictureListener {
        override fun onPlay() {
            player?.togglePlayPause()
        }

        override fun onPause() {
            // 15 s forward from the play position.
            player?.let { it.seekWithinDuration(it.currentPosition + 15 * 1000) }
        }

        override fun onSkip() {
            // 15 s back from the play position.
            player?.let { it.seekWithinDuration(it.currentPosition - 15 * 1000) }
        }

        override fun onClose(context: Context?) {
            // Closing the window leaves playback to the player screen.
        }
    }

    override fun createListener(): PictureInPictureBroadcastReceiver.PictureInPictureListener = pipListener

    override fun isAutoEnterEnabled(status: PlayerState.Status?): Boolean {
        return content?.pictureInPictureEnabledOnContent == true && status == PlayerState.Status.PLAYING
    }
}
