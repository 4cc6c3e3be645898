/*
 * Specializes the generic track control plugin for SubtitlesTrack, adding no members.
 */
package fr.m6.m6replay.media.player.plugin.sub

import fr.m6.m6replay.media.player.plugin.track.TrackControlPlugin

interface SubtitlesControlPlugin : TrackControlPlugin<SubtitlesTrack>
