package fr.m6.m6replay.feature.track.mapper

import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleSelectionType

/**
 * Turns a track's language and role into the label shown to the user (TrackLanguageMapperImpl).
 */
interface TrackLanguageMapper {
    fun formatSubtitleLabel(
        language: String,
        subtitleRole: SubtitleRole,
        subtitleSelectionType: SubtitleSelectionType
    ): String

    fun formatAudioLabel(language: String, audioRole: AudioRole): String
}
