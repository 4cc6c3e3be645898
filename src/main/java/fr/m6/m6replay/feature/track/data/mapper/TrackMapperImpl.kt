/*
 * Turns audio and subtitle tracks into display labels. Each language code is lowercased with
 * Locale.ROOT, so the result does not depend on the device locale, and is passed with the track's
 * role to TrackLanguageMapper. A track with no language gives null.
 */
package fr.m6.m6replay.feature.track.data.mapper

import fr.m6.m6replay.media.player.plugin.audio.AudioTrack
import fr.m6.m6replay.media.player.plugin.sub.SubtitlesTrack
import java.util.Locale

class TrackMapperImpl(private val trackLanguageMapper: TrackLanguageMapper) : TrackMapper {

    override fun toLabel(audioTrack: AudioTrack): String? = audioTrack.language?.let { language ->
        trackLanguageMapper.audioLanguageToLabel(language.toLowerCase(Locale.ROOT), audioTrack.audioRole)
    }

    override fun toLabel(subtitlesTrack: SubtitlesTrack): String? = subtitlesTrack.language?.let { language ->
        trackLanguageMapper.subtitlesLanguageToLabel(language.toLowerCase(Locale.ROOT), subtitlesTrack.subtitlesRole)
    }
}
