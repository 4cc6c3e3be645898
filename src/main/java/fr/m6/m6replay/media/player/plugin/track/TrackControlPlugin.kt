package fr.m6.m6replay.media.player.plugin.track

import tracks.Track

/**
 * Turns the tracks of one type on or off and selects one of them.
 */
interface TrackControlPlugin<T : Track> {
    var enabled: Boolean

    fun setSelectedTrack(track: T?)
}
