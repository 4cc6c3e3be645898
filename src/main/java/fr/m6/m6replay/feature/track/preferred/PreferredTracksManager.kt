package fr.m6.m6replay.feature.track.preferred

import fr.m6.m6replay.media.player.Player2
import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole

interface PreferredTracksManager {
    fun setPlayer(player: Player2<*>?)
    /**
     * Language and role are separate arguments; the language may be null on its own.
     */
    fun savePreferredAudio(language: String?, audioRole: AudioRole)
    fun savePreferredSubtitles(language: String?, subtitleRole: SubtitleRole)
}
