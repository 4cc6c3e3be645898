/*
 * Models selectable audio and subtitle tracks, each with a label and an enabled flag, and a
 * listener that is told when a track is chosen.
 */
package app.tracks

interface TrackChooser {
    var listener: TrackListener?
    var audioTracks: List<AudioTrack>
    var subtitleTracks: List<SubtitleTrack>
    fun selectAudioTrack(track: AudioTrack)
    fun selectSubtitleTrack(track: SubtitleTrack)

    interface Track {
        val label: String
        val isEnabled: Boolean
    }

    data class AudioTrack(override val label: String, override val isEnabled: Boolean = true) : Track
    /**
     * Unlike AudioTrack, isEnabled can change here; because this is a data class, changing it also
     * changes equals and hashCode.
     */
    data class SubtitleTrack(override val label: String, override var isEnabled: Boolean = true) : Track

    interface TrackListener {
        fun onAudioTrackSelected(track: AudioTrack)
        fun onSubtitleTrackSelected(track: SubtitleTrack)
    }
}
