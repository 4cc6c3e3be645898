/*
 * A selectable track that also exposes its language and audio role.
 */
package fr.m6.m6replay.media.player.plugin.audio

import tracks.Track

interface AudioTrack : Track {
    val language: String?
    val audioRole: AudioRole
}
