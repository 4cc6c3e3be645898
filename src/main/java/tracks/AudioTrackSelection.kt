package tracks

import audio.AudioTrackItem
import audio.AudioTrackProvider
import fr.m6.m6replay.media.player.plugin.track.audio.AudioRole

/**
 * Keeps BaseTrackSelection's empty behavior and adds a role that starts at NONE.
 */
class AudioTrackSelection() : BaseTrackSelection<AudioTrackItem>(), AudioTrackProvider {
    override fun onAudioRoleChanged(role: AudioRole) {
    }

    var role: AudioRole = AudioRole.NONE
}
