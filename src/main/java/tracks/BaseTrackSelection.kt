/*
 * Track selection that never has tracks: trackList is always empty, selectedTrack is always null
 * and selectLanguage does nothing.
 */
package tracks

import java.util.concurrent.CopyOnWriteArrayList
import tracks.TrackSelection.TrackProviderListener

open class BaseTrackSelection<T : Track>
    : TrackSelector<T>, TrackSelection<T> {
    var listeners: CopyOnWriteArrayList<TrackSelection.TrackProviderListener<in T>> =
        CopyOnWriteArrayList<TrackProviderListener<in T>>()

    override fun addListener(listener: TrackSelection.TrackProviderListener<in T>) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)

            // A new listener is told at once of the empty list and the null selection, matching
            // the getters; adding the same listener twice has no effect.
            listener.onTrackListChanged(emptyList())
            listener.onSelectedTrackChanged(null)
        }
    }

    override fun removeListener(listener: TrackSelection.TrackProviderListener<in T>) {
        listeners.remove(listener)
    }

    override val trackList: List<T>
        get() = emptyList()

    override val selectedTrack: T?
        get() = null

    override fun selectLanguage(language: String) {
    }
}
