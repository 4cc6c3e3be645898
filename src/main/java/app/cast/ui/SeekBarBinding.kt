package app.cast.ui

import android.widget.SeekBar
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import app.ui2.TextViewUtils

/**
 * Lie les éléments d'une [SeekBar] avec ceux de la position de lecture d'un média diffusé via le client distant [remoteMediaClient].
 *
 * @param interval   Intervalle de mise à jour en millisecondes.
 * @param filter     Filtre appliqué pour déterminer si les éléments peuvent être mis à jour.
 */
class SeekBarBinding(private val seekBar: SeekBar, interval: Long = 1000L, filter: ((RemoteMediaClient) -> Boolean)? = null) : ProgressViewBinder(seekBar, interval, filter) {

    /**
     * True while the user drags the thumb, so a media status update during the drag cannot turn
     * progress updates back on.
     */
    private var isSeeking = false

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {

        // Updates stop first so the binder does not move the thumb under the user's finger.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // On stoppe la mise à jour avant d'aller plus loin
            enabled = false
            isSeeking = true
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Nothing to do
        }

        // Seeks to the thumb's progress, an offset from the playback start, only when a media
        // session exists; updates resume only through onMediaStatusUpdated.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val remoteMediaClient = remoteMediaClient
            if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
                remoteMediaClient.seek(
                        MediaSeekOptions.Builder()
                                .setPosition(seekBar.progress + TextViewUtils.getPlaybackPosition(remoteMediaClient).start)
                                .build())
            }
            // Cleared even when no seek was sent, so later status updates can resume progress.
            isSeeking = false
        }
    }

    /**
     * Progress updates resume only when the player is playing or paused and no drag is in
     * progress.
     */
    override fun onMediaStatusUpdated() {
        super.onMediaStatusUpdated()

        val client = remoteMediaClient
        if (client != null && client.hasMediaSession()) {
            val mediaStatus = client.mediaStatus
            if (mediaStatus != null) {
                val playerState = mediaStatus.playerState
                // Synchro que si le player est en lecture ou en pause
                if ((playerState == MediaStatus.PLAYER_STATE_PLAYING
                        || playerState == MediaStatus.PLAYER_STATE_PAUSED)
                        && !isSeeking
                        && !enabled) {
                    enabled = true
                }
            }
        }
    }

    /**
     * The listener is attached only while a session is connected.
     */
    public override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        seekBar.setOnSeekBarChangeListener(seekBarListener)
    }

    public override fun onSessionEnded() {
        super.onSessionEnded()
        seekBar.setOnSeekBarChangeListener(null)
    }
}
