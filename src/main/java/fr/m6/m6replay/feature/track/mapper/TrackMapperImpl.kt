package fr.m6.m6replay.feature.track.mapper

import audio.AudioTrackItem
import subtitles.SubtitleTrack
import java.util.Locale
import javax.inject.Inject

class TrackMapperImpl @Inject constructor(
    private val trackLanguageMapper: TrackLanguageMapper
) : ResourceTrackLabels {

    /**
     * A track without a label gives null rather than a placeholder string.
     */
    override fun formatSubtitle(subtitleTrack: SubtitleTrack): String? {
        return subtitleTrack.label?.let {
            trackLanguageMapper.formatSubtitleLabel(
                    it.lowercase(Locale.ROOT),
                    subtitleTrack.subtitleRole,
                    subtitleTrack.subtitleSelectionType
            )
        }
    }

    override fun formatAudio(audioTrack: AudioTrackItem): String? {
        return audioTrack.label?.let {
            trackLanguageMapper.formatAudioLabel(it.lowercase(Locale.ROOT), audioTrack.audioRole)
        }
    }
}
