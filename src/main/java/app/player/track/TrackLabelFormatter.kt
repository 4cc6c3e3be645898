/*
 * Contract that builds audio and subtitle track display strings from a base label, the track role
 * and, for subtitles, a selection type.
 */
package app.player.track

import com.obnomex.feature.player.domain.track.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleSelectionType

interface TrackLabelFormatter {
    fun formatAudioTracks(label: String, audioRole: AudioRole): String
    fun formatSubtitleTracks(label: String, subtitleRole: SubtitleRole, selectionType: SubtitleSelectionType): String
}
