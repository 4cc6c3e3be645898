/*
 * Observable track selection: listeners register for changes to the track list and to the selected
 * track, which is null when nothing is selected.
 */
package tracks

import fr.m6.m6replay.media.player.PlayerState

interface TrackSelection<T : Track> : PlayerState.PlayerPluginType {
    fun addListener(listener: TrackProviderListener<in T>)
    fun removeListener(listener: TrackProviderListener<in T>)
    val trackList: List<T>
    val selectedTrack: T?

    interface TrackProviderListener<T : Track> {
        fun onSelectedTrackChanged(track: T?)
        fun onTrackListChanged(tracks: List<T>)
    }
}
