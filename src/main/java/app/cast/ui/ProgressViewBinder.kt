/*
 * Drives a ProgressBar from the Cast playback position, relative to the start of the seekable
 * window. It is also a progress listener, registered on connect at the given interval and removed
 * when the session ends. Each tick pushes a new state through update while playing or paused. The
 * state pairs a position with an enabled flag, which is false for live streams, ads, or when no
 * session or position is available. An optional filter decides visibility per client.
 */
package app.cast.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.ProgressBar
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import app.ui2.TextViewUtils

open class ProgressViewBinder(
        private val progressBar: ProgressBar,
        private val interval: Long = 1000L,
        private val filter: ((RemoteMediaClient) -> Boolean)? = null
): CastUiController<Pair<PlaybackPosition, Boolean>>(),
        RemoteMediaClient.ProgressListener {

    override fun render(value: Pair<PlaybackPosition, Boolean>) {
        val (playbackPosition, isEnabled) = value
        // The offsets are relative to start, so start 10000, position 25000 and end 70000 give
        // progress 15000 of max 60000.
        progressBar.progress = (playbackPosition.position - playbackPosition.start).toInt()
        progressBar.max = (playbackPosition.end - playbackPosition.start).toInt()
        progressBar.isEnabled = isEnabled
        // Hidden only when the filter rejects the current client
        progressBar.visibility = remoteMediaClient
                ?.let { remoteMediaClient ->
                    filter?.invoke(remoteMediaClient)
                }
                .let { isVisible ->
                    when (isVisible ?: true) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                }
    }

    private fun getProgressState(): Pair<PlaybackPosition, Boolean> {
        // The fallback window 0..1 gives max 1 and progress 0, so the bar shows empty, disabled
        // and without division by zero.
        val remoteMediaClient = remoteMediaClient?.takeIf { it.hasMediaSession() } ?: return Pair(
                PlaybackPosition(
                        position = 0,
                        start = 0,
                        end = 1
                ),
                false
        )
        return TextViewUtils.getPlaybackPosition(remoteMediaClient)
                ?.let { playbackPosition ->
                    val isEnabled = when {
                        // Live streams and ads produce a disabled bar.
                        remoteMediaClient.isLiveStream || remoteMediaClient.isPlayingAd -> false
                        else -> true
                    }
                    Pair(playbackPosition, isEnabled)
                }
                ?: Pair(
                        PlaybackPosition(
                                position = 0,
                                start = 0,
                                end = 1
                        ),
                        false
                )
    }

    @SuppressLint("SetTextI18n")
    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        val playerState = remoteMediaClient?.mediaStatus?.playerState
        // Ticks in any other player state, such as buffering or idle, leave the bar unchanged.
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING || playerState == MediaStatus.PLAYER_STATE_PAUSED) {
            update(getProgressState())
        }
    }

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        remoteMediaClient?.addProgressListener(this, interval)
        update(getProgressState())
    }

    override fun onSessionEnded() {
        // The listener is removed before super.onSessionEnded(), while remoteMediaClient still
        // refers to the ending session's client.
        remoteMediaClient?.removeProgressListener(this)
        super.onSessionEnded()
        // Once the session has ended, getProgressState falls back to the empty 0..1 state and
        // resets the bar.
        update(getProgressState())
    }
}
