package trackmediator

import app.tracks.TrackChooser
import fr.m6.m6replay.media.player.Player2
import fr.m6.m6replay.media.player.plugin.audio.AudioTrack
import subtitles.SubtitleTrack

/**
 * Connects the audio and subtitle tracks of a player to a [TrackChooser] view and reports the
 * tracks that the user picks there.
 */
interface TrackChooserMediator {
    fun setPlayer(player: Player2<*>?)

    fun setTracks(tracks: TrackChooser?)

    fun setListener(listener: Listener?)

    /**
     * True when the chooser offers a choice: more than one audio track or more than one subtitle
     * entry.
     */
    fun hasMultipleTracks(): Boolean

    interface Listener {
        fun onAudioTrackSelected(track: AudioTrack)

        /**
         * A null track means subtitles off.
         */
        fun onSubtitleTrackSelected(track: SubtitleTrack?)
    }
}
