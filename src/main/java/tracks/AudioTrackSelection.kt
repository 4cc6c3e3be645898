package tracks

import audio.AudioTrackProvider
import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import fr.m6.m6replay.media.player.plugin.audio.AudioTrack

/**
 * Keeps BaseTrackSelection's empty behavior and adds the preferred role, which starts at NONE.
 */
class AudioTrackSelection() : BaseTrackSelection<AudioTrack>(), AudioTrackProvider {
    override fun setPreferredRole(role: AudioRole) {
        this.role = role
    }

    var role: AudioRole = AudioRole.NONE
}
