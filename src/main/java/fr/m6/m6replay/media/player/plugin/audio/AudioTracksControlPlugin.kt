/*
 * Specializes the generic track control plugin for AudioTrack, adding no members.
 */
package fr.m6.m6replay.media.player.plugin.audio

import fr.m6.m6replay.media.player.plugin.track.TrackControlPlugin

interface AudioTracksControlPlugin : TrackControlPlugin<AudioTrack>
