/*
 * Drives picture-in-picture for local playback with seek-backward, play/pause and seek-forward
 * actions whose callbacks act directly on the player and report nothing. The base class supplies
 * the player, installs pipListener in attach and asks isAutoEnterEnabled for each status.
 */
package app.pictureinpicture

import android.app.RemoteAction
import android.content.Context
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import app.util4.seekWithinDuration
import app.util4.togglePlayPause
import javax.inject.Inject

class LocalPipController @Inject constructor(
    broadcastReceiver: PictureInPictureBroadcastReceiver
) : BasePipController<PipContent.Local>(broadcastReceiver), LocalController {
    /**
     * All three actions come back for every status; only the play/pause icon changes.
     */
    override fun createActions(context: Context, status: PlayerState.Status?): List<RemoteAction> {
        return listOf(
            PipActions.seekBackwardAction(context),
            PipActions.playPauseAction(context, status),
            PipActions.seekForwardAction(context)
        )
    }

    private val pipListener = object : PictureInPictureBroadcastReceiver.PictureInPictureListener {
        override fun onPlay() {
            val player = player ?: return
            player.togglePlayPause()
        }

        override fun onPause() {
            val player = player ?: return
            // Moves 15 * 1000 = 15000 ms ahead: from a position of 60000 the target is 75000.
            player.seekWithinDuration(player.currentPosition + 15 * 1000)
        }

        override fun onSkip() {
            val player = player ?: return
            // Moves 15000 ms back: from a position of 60000 the target is 45000.
            player.seekWithinDuration(player.currentPosition - 15 * 1000)
        }

        override fun onClose(context: Context?) {
            // Do nothing
        }
    }

    override fun createListener(): PictureInPictureBroadcastReceiver.PictureInPictureListener {
        return pipListener
    }

    /**
     * Auto-enter is on only while the content allows it and the player is PLAYING.
     */
    override fun isAutoEnterEnabled(status: PlayerState.Status?): Boolean {
        return content?.pictureInPictureEnabledOnContent == true && status == PlayerState.Status.PLAYING
    }
}
