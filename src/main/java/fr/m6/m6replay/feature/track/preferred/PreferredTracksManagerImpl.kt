/*
 * Saves the user's preferred audio and subtitle language and role through TrackPreferences and
 * applies them immediately to the track providers. The providers start as standalone selection
 * objects and are replaced by the player's plugins whenever setPlayer finds them.
 */
package fr.m6.m6replay.feature.track.preferred

import audio.AudioTrackProvider
import fr.m6.m6replay.media.player.Player2
import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import subtitles.SubtitleRenderer
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager
import fr.m6.m6replay.feature.track.preferred.TrackPreferences
import tracks.AudioTrackSelection
import tracks.SubtitleTrackSelection
import javax.inject.Inject

class PreferredTracksManagerImpl @Inject constructor(
    private val trackPreferences: TrackPreferences
) : PreferredTracksManager {

    private var player: Player2<*>? = null
    private var subtitleProvider: SubtitleRenderer = SubtitleTrackSelection()
    private var audioProvider: AudioTrackProvider = AudioTrackSelection()

    /**
     * A null player, or one lacking a plugin, leaves the previously held provider in place rather
     * than resetting it.
     */
    override fun setPlayer(player: Player2<*>?) {
        this.player = player
        player?.findPlugin(SubtitleRenderer::class.java)?.let {
            subtitleProvider = it
        }
        player?.findPlugin(AudioTrackProvider::class.java)?.let {
            audioProvider = it
        }
    }

    override fun savePreferredAudio(language: String?, audioRole: AudioRole) {
        trackPreferences.preferredAudioLanguage = language
        // A null language is stored but not pushed to the provider. The role is always both stored
        // and pushed.
        language?.let { audioProvider.selectLanguage(it) }
        trackPreferences.preferredAudioRole = audioRole
        audioProvider.setPreferredRole(audioRole)
    }

    override fun savePreferredSubtitles(language: String?, subtitleRole: SubtitleRole) {
        trackPreferences.preferredSubtitlesLanguage = language
        // Follows the same rule as audio: only a non-null language reaches the subtitle provider.
        language?.let { subtitleProvider.selectLanguage(it) }
        trackPreferences.preferredSubtitlesRole = subtitleRole
        subtitleProvider.setSubtitleRole(subtitleRole)
    }

}
