/*
 * Adds drag-to-seek on top of the progress display. The seek listener is attached on connect and
 * detached on session end. While the user drags, the listener sets seeking, clears enabled and
 * shows the target time in the progress bubble. On release it sends a seek to the receiver if a
 * media session exists, hides the bubble and clears seeking. onMediaStatusUpdated turns enabled
 * back on once the receiver reports paused or playing.
 */
package cast2

import android.view.View
import fr.m6.tornado.player.control.PlayingControlView
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import fr.m6.m6replay.util.TimeUtils

class SeekController(view: PlayingControlView, updateIntervalMs: Long = 1000L) :
    PlaybackProgressController(view, updateIntervalMs) {

    /**
     * True only between a drag change and its release; while true, it blocks re-enabling in
     * onMediaStatusUpdated.
     */
    private var seeking = false

    private val seekListener = object : PlayingControlView.SeekListener {
        override fun onSeekChange(relativeSeekPosition: Float) {
            enabled = false
            seeking = true
            val seekTargetPosition = computeSeekPosition(relativeSeekPosition)
            // A negative target produces an empty description.
            val title = if (seekTargetPosition >= 0) TimeUtils.formatTime(seekTargetPosition) else ""
            view.setSeekDescription(title)
            view.progressBubble.visibility = View.VISIBLE
        }

        fun onSeekProgress(relativeSeekPosition: Float) {
            enabled = false
            seeking = true
            val seekTargetPosition = computeSeekPosition(relativeSeekPosition)
            val title = if (seekTargetPosition >= 0) TimeUtils.formatTime(seekTargetPosition) else ""
            view.setSeekDescription(title)
        }

        override fun onSeekEnd(relativeSeekPosition: Float) {
            // The seek is skipped when there is no media session, but the bubble and the seeking
            // flag are reset either way.
            val remoteMediaClient = remoteMediaClient?.takeIf { it.hasMediaSession() }
            remoteMediaClient?.let {
                val seekPosition = computeSeekPosition(relativeSeekPosition)
                val seekOptions = MediaSeekOptions.Builder().setPosition(seekPosition).build()
                it.seek(seekOptions)
            }
            view.progressBubble.visibility = View.INVISIBLE
            // enabled stays false here until the next PAUSED or PLAYING status.
            seeking = false
        }
    }

    /**
     * Maps the drag fraction onto streamDuration: 0.25 of 1200000 gives 300000. Without a client
     * the result is 0.
     */
    private fun computeSeekPosition(relativeSeekPosition: Float): Long {
        return remoteMediaClient?.streamDuration?.let { streamDuration ->
            (relativeSeekPosition * streamDuration.toFloat()).toLong()
        } ?: 0L
    }

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        view.seekListener = seekListener
    }

    override fun onSessionEnded() {
        super.onSessionEnded()
        view.seekListener = null
    }

    override fun onMediaStatusUpdated() {
        super.onMediaStatusUpdated()
        remoteMediaClient?.takeIf { it.hasMediaSession() }?.let { remoteMediaClient ->
            val mediaStatus = remoteMediaClient.mediaStatus
            if (mediaStatus != null) {
                val playerState = mediaStatus.playerState
                // Re-enabling waits for a settled paused or playing state and for any drag to have
                // ended.
                if ((playerState == MediaStatus.PLAYER_STATE_PAUSED || playerState == MediaStatus.PLAYER_STATE_PLAYING)
                    && !seeking && !enabled) {
                    enabled = true
                }
            }
        }
    }
}
