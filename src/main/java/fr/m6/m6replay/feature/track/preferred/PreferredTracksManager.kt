package fr.m6.m6replay.feature.track.preferred

import fr.m6.m6replay.media.player.Player
import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole

interface PreferredTracksManager {
    fun setPlayer(player: Player<*>?)
    /**
     * Language and role are separate arguments, and either may be null on its own.
     */
    fun savePreferredAudioTrackLanguage(audioLanguage: String?, audioRole: AudioRole?)
    fun savePreferredSubtitlesTrackLanguage(subtitlesLanguage: String?, subtitlesRole: SubtitleRole?)
}
