/*
 * Contract for turning subtitle and audio tracks into display label strings.
 */
package app.player.track

import fr.m6.m6replay.media.player.plugin.audio.AudioTrack
import subtitles.SubtitleTrack

interface ResourceTrackLabels {
    fun formatSubtitle(track: SubtitleTrack): String

    fun formatAudio(track: AudioTrack): String

}
