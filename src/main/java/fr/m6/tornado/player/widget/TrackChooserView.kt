/*
 * Contract for a view listing audio and subtitle tracks and reporting choices to a Listener.
 * Tracks compare equal when their labels match.
 */
package fr.m6.tornado.player.widget

interface TrackChooserView {
    var audioTracks: List<AudioTrack>
    var subtitlesTracks: List<SubtitlesTrack>

    fun setListener(listener: Listener)

    interface Track {
        val label: String
    }

    data class AudioTrack(override val label: String) : Track
    data class SubtitlesTrack(override val label: String) : Track

    interface Listener {
        fun onAudioTrackSelected(track: AudioTrack)
        fun onSubtitlesTrackSelected(track: SubtitlesTrack)
    }
}
