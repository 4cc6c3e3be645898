package fr.m6.m6replay.media.player.plugin.track

import tracks.Track

/**
 * The plugin of a player that offers no track of this type: the list stays empty, nothing can be
 * selected and listeners are never told of a change.
 */
open class UnsupportedTrackPlugin<T : Track> : TrackPlugin<T> {
    override val trackList: List<T> = emptyList()

    override var enabled: Boolean = false

    override fun setSelectedTrack(track: T?) {
        // Ignore
    }

    override fun addListener(listener: TrackStatePlugin.Listener<T>) {
        // Ignore
    }

    override fun removeListener(listener: TrackStatePlugin.Listener<T>) {
        // Ignore
    }
}
