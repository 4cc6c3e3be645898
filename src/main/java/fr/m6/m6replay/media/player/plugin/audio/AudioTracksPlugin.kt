/*
 * Audio track control that can also prefer tracks by audio role.
 */
package fr.m6.m6replay.media.player.plugin.audio

import fr.m6.m6replay.media.player.plugin.track.TrackControlPlugin

interface AudioTracksPlugin : AudioTracksStatePlugin, TrackControlPlugin<AudioTrack> {
    fun setPreferredAudioRole(value: AudioRole)
}
