package fr.m6.m6replay.media.player.plugin.track

import tracks.Track

/**
 * The tracks of one type that a player offers, and the listeners told when the list or the
 * selected track changes.
 */
interface TrackStatePlugin<T : Track> {
    val trackList: List<T>

    fun addListener(listener: Listener<T>)

    fun removeListener(listener: Listener<T>)

    interface Listener<T : Track> {
        fun onTrackListChanged(trackList: List<T>)

        /**
         * Null when no track is selected.
         */
        fun onTrackSelected(track: T?)
    }
}
