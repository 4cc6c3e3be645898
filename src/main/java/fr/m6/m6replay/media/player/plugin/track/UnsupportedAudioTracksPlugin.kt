/*
 * Audio tracks plugin built on UnsupportedTrackPlugin; its only addition is an audio role setter
 * that has no effect.
 */
package fr.m6.m6replay.media.player.plugin.track

import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import fr.m6.m6replay.media.player.plugin.audio.AudioTrack
import fr.m6.m6replay.media.player.plugin.audio.AudioTracksPlugin

class UnsupportedAudioTracksPlugin :
    UnsupportedTrackPlugin<AudioTrack>(),
    AudioTracksPlugin {
    override fun setPreferredAudioRole(value: AudioRole) {
        // Ignore
    }
}
