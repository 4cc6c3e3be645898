/*
 * Fills the left and right time labels of a PlayingControlView from the Cast receiver's playback
 * position. On connect the controller registers for progress callbacks and renders once
 * immediately. It then re-renders on each callback. A missing client or position reaches render as
 * null and clears both labels.
 */
package cast2

import fr.m6.tornado.player.control.PlayingControlView
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import app.ui2.TextViewUtils
import fr.m6.m6replay.util.TimeUtils
import app.cast.ui.CastUiController
import app.cast.ui.PlaybackPosition

class PlaybackTimeController(
    val view: PlayingControlView,
    val updateIntervalMs: Long = 1000L
) : CastUiController<Any?>(), RemoteMediaClient.ProgressListener {

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        remoteMediaClient?.addProgressListener(this, updateIntervalMs)
        update(remoteMediaClient?.let { TextViewUtils.getPlaybackPosition(it) })
    }

    override fun onSessionEnded() {
        remoteMediaClient?.removeProgressListener(this)
        super.onSessionEnded()
    }

    // Positions with a positive start are shown as instants, others as durations from the start.
    override fun render(value: Any?) {
        value?.let {
            val playbackPosition = it as PlaybackPosition
            if (playbackPosition.start > 0) {
                view.setLeftText(instantToPlayerTime(playbackPosition.position))
                // Once position has passed end, the right label is cleared instead of showing an
                // end time that is already behind.
                if (playbackPosition.position <= playbackPosition.end) {
                    view.setRightText(instantToPlayerTime(playbackPosition.end))
                } else {
                    view.setRightText(null)
                }
            } else {
                // Here the left label shows the raw position and the right shows end minus start;
                // for example, start 0 and end 3600000 give formatTime(3600000). Negative values
                // become empty text.
                view.setLeftText(if (playbackPosition.position >= 0) TimeUtils.formatTime(playbackPosition.position) else "")
                val duration = playbackPosition.end - playbackPosition.start
                view.setRightText(if (duration >= 0) TimeUtils.formatTime(duration) else "")
            }
        } ?: run {
            view.setLeftText(null)
            view.setRightText(null)
        }
    }

    private fun instantToPlayerTime(instant: Long): String {
        // Negative instants become empty text rather than being passed to formatHour.
        return if (instant >= 0) TimeUtils.formatHour(instant) else ""
    }

    override fun onProgressUpdated(mediaPosition: Long, mediaEnd: Long) {
        update(remoteMediaClient?.let { TextViewUtils.getPlaybackPosition(it) })
    }
}
