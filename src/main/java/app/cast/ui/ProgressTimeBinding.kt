/*
 * Shows the cast media's playback position in a TextView, refreshed by a progress listener that
 * exists only between session connect and session end. On connect and on each tick, the binding
 * builds a PlaybackPosition from the client through TextViewUtils and passes it to update. render
 * then picks clock-time or duration formatting.
 */
package app.cast.ui

import android.widget.TextView
import app.ui2.TextViewUtils
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import fr.m6.m6replay.util.TimeUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lie les éléments d'une [TextView] avec la position de lecture du média diffusé via le client vidéo [remoteMediaClient].
 *
 * @param textView           Élément à mettre à jour.
 * @param interval           Intervalle de mise à jour en millisecondes.
 * @param timeFormat         Format d'affichage de l'heure.
 */
class ProgressTimeBinding(private val textView: TextView, private val interval: Long = 1000L, private val timeFormat: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())) : CastUiController<PlaybackPosition?>(), RemoteMediaClient.ProgressListener {

    override fun render(value: PlaybackPosition?) {
        textView.text = if (value != null) {
            // A positive start selects clock-time formatting with timeFormat; a zero or negative
            // start falls through to duration formatting below.
            if (value.start > 0) {
                // position affichée en heure
                val currentFormatted = timeFormat.format(Date(value.position))
                // The end is shown only while the position has not passed it: position 5000 with
                // end 3000 renders just the current time.
                val endFormatted = if (value.position <= value.end) {
                    timeFormat.format(value.end)
                } else {
                    null
                }

                if (endFormatted != null) {
                    "$currentFormatted / $endFormatted"
                } else
                    currentFormatted

            } else {
                // position affichée en durée
                val currentPositionFormatted = TimeUtils.formatTime(value.position)
                // A span of zero or less hides the total; start 0 and end 600000 shows the
                // position over a 600000 ms duration.
                if (value.end - value.start > 0) {
                    val durationFormatted = TimeUtils.formatTime(value.end - value.start)
                    "$currentPositionFormatted / $durationFormatted"
                } else {
                    currentPositionFormatted
                }
            }
        } else {
            null
        }
    }

    /**
     * Ignores the callback's arguments and rereads the position from the client, so the tick path
     * and the connect path format alike.
     */
    override fun onProgressUpdated(positionMs: Long, durationMs: Long) {
        val remoteMediaClient = remoteMediaClient
        update(remoteMediaClient?.let { TextViewUtils.getPlaybackPosition(it) })
    }

    public override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)

        val remoteMediaClient = remoteMediaClient

        remoteMediaClient?.addProgressListener(this, interval)

        update(remoteMediaClient?.let { TextViewUtils.getPlaybackPosition(it) })
    }

    override fun onSessionEnded() {
        remoteMediaClient?.removeProgressListener(this)
        super.onSessionEnded()
    }
}
