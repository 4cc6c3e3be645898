package app.player.track

import audio.AudioTrackItem
import subtitles.SubtitleTrack

/**
 * Turns a subtitle or audio track into its displayed label.
 */
interface ResourceTrackLabels {
    fun formatSubtitle(track: SubtitleTrack): String

    fun formatAudio(track: AudioTrackItem): String

}
