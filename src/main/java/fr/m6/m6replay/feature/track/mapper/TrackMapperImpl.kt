/*
 * Adapts player subtitle and audio tracks to display strings. It lowercases each track's label
 * with Locale.ROOT and passes it to the TrackLanguageMapper. For subtitles, the track's role and
 * selection type go with the label; for audio, only the role does.
 */
package fr.m6.m6replay.feature.track.mapper

import app.player.track.ResourceTrackLabels
import fr.m6.m6replay.media.player.plugin.audio.AudioTrack
import subtitles.SubtitleTrack
import java.util.Locale
import javax.inject.Inject

class TrackMapperImpl @Inject constructor(
    private val trackLanguageMapper: TrackLanguageMapper
) : ResourceTrackLabels {

    /**
     * The track's label, lowercased, is the language that the label mapper formats.
     */
    override fun formatSubtitle(subtitleTrack: SubtitleTrack): String {
        return subtitleTrack.label.let {
            trackLanguageMapper.formatSubtitleLabel(
                    it.lowercase(Locale.ROOT),
                    subtitleTrack.subtitleRole,
                    subtitleTrack.subtitleSelectionType
            )
        }
    }

    /**
     * Lowercasing under Locale.ROOT turns a label such as "IT" into "it" on any device, avoiding
     * the dotless-i form a Turkish default locale would produce.
     */
    override fun formatAudio(audioTrack: AudioTrack): String {
        return audioTrack.label.let {
            trackLanguageMapper.formatAudioLabel(it.lowercase(Locale.ROOT), audioTrack.audioRole)
        }
    }
}
