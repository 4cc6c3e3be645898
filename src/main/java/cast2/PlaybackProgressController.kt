/*
 * Keeps a PlayingControlView's progress bar and seek permission in step with a Cast receiver. On
 * connect the controller registers itself for progress callbacks at updateIntervalMs and pushes
 * the current state. Each progress callback, and session end, rebuilds progressState and passes it
 * through update to render. progressState reads the position from the client, and uses a fixed
 * default when there is no client, no media session or no position.
 */
package cast2

import fr.m6.tornado.player.control.PlayingControlView
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import app.ui2.TextViewUtils
import app.cast.ui.CastUiController
import app.cast.ui.PlaybackPosition

open class PlaybackProgressController(
    val view: PlayingControlView,
    val updateIntervalMs: Long = 1000L
) : CastUiController<Any?>(), RemoteMediaClient.ProgressListener {

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        remoteMediaClient?.addProgressListener(this, updateIntervalMs)
        updateProgressAndSeeking()
    }

    override fun onSessionEnded() {
        remoteMediaClient?.removeProgressListener(this)
        super.onSessionEnded()
        updateProgressAndSeeking()
    }

    final override fun render(value: Any?) {
        // render expects the Pair built by progressState; any other value fails this cast.
        val pair = value as Pair<PlaybackPosition, Boolean>
        val playbackPosition: PlaybackPosition = pair.first
        val isSeekAllowed: Boolean = pair.second
        // Values are offsets from start: start 1000, position 4000 and end 61000 give progress
        // 3000 within 0 to 60000.
        view.setProgress((playbackPosition.position - playbackPosition.start).toInt(), 0, (playbackPosition.end - playbackPosition.start).toInt())
        view.seekAllowed = isSeekAllowed
    }

    private fun updateProgressAndSeeking() {
        update(progressState)
    }

    val progressState: Pair<PlaybackPosition, Boolean>
        get() {
            // The default spans 0 to 1, so the bar shows empty progress over a non-zero range, and
            // seeking stays disallowed.
            val defaultPosition = PlaybackPosition(0L, 0L, 1L)
            return remoteMediaClient?.takeIf { it.hasMediaSession() }?.let { client ->
                val position = TextViewUtils.getPlaybackPosition(client)
                if (position != null) {
                    // Seeking is refused for live streams and while an ad plays.
                    val isSeekAllowed = !client.isLiveStream && !client.isPlayingAd
                    Pair(position, isSeekAllowed)
                } else {
                    null
                }
            } ?: Pair(defaultPosition, false)
        }

    final override fun onProgressUpdated(mediaPosition: Long, mediaEnd: Long) {
        updateProgressAndSeeking()
    }
}
