/*
 * Turns a track's language code, together with its audio or subtitle role, into a label for
 * display.
 */
package fr.m6.m6replay.feature.track.data.mapper

import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole

interface TrackLanguageMapper {
    fun audioLanguageToLabel(language: String, audioRole: AudioRole): String

    fun subtitlesLanguageToLabel(language: String, subtitlesRole: SubtitleRole): String
}
