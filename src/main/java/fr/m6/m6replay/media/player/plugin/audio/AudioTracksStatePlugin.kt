package fr.m6.m6replay.media.player.plugin.audio

import fr.m6.m6replay.media.player.plugin.track.TrackStatePlugin

/**
 * Narrows TrackStatePlugin to AudioTrack and adds no members.
 */
interface AudioTracksStatePlugin : TrackStatePlugin<AudioTrack>
