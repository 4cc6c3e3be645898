/*
 * Keeps a list of tracks of one type in step with an ExoPlayer. The player listener registered at
 * construction rebuilds trackList and selectedTrackIndex on each tracks change, and the observable
 * delegates push each real change to registered listeners. Subclasses supply createTrack to wrap a
 * track group as T. New listeners get the current list and selection replayed at once.
 */
package tracks

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import kotlin.properties.Delegates
import java.util.concurrent.CopyOnWriteArrayList
import tracks.TrackSelection.TrackProviderListener

abstract class AbstractTrackSelection<T : Track>(
    private val player: ExoPlayer, private val rendererIndex: Int
) : TrackSelector<T>, TrackSelection<T> {
    /**
     * Copy-on-write, so a listener can add or remove listeners during a notification loop without
     * a ConcurrentModificationException.
     */
    private var listeners: CopyOnWriteArrayList<TrackSelection.TrackProviderListener<in T>> =
        CopyOnWriteArrayList<TrackProviderListener<in T>>()

    fun notifyListener(listener: TrackSelection.TrackProviderListener<in T>) {
        listener.onTrackListChanged(trackList)
    }

    private val playerListener: Player.Listener =
        object : Player.Listener {
            override fun onTracksChanged(tracks: Tracks) {
                var isRendererSupported: Boolean = false
                // rendererIndex is compared with renderer types and group types, not with
                // positions. If no renderer has that type, the list is cleared and the selection
                // set to -1.
                for (i in 0 until player.getRendererCount()) {
                    if (player.getRendererType(i) == rendererIndex) {
                        isRendererSupported = true
                        break
                    }
                }

                if (isRendererSupported) {
                    val tracksGroups = tracks.groups
                    val filteredTrackGroups: MutableList<Tracks.Group> = ArrayList()
                    for (trackGroup in tracksGroups) {
                        if (trackGroup.mediaTrackGroup.type == rendererIndex) {
                            filteredTrackGroups.add(trackGroup)
                        }
                    }

                    // Empty groups are dropped before numbering, so indices are positions among
                    // the non-empty matching groups. Example: matching groups of length 0, 2
                    // (selected) and 3 give two tracks with indices 0 and 1, and
                    // selectedTrackIndex 0.
                    trackList =
                        filteredTrackGroups
                            .filter { trackGroup -> trackGroup.length > 0 }
                            .mapIndexed { index, trackGroup -> createTrack(trackGroup, index) }

                    var index: Int = -1
                    val nonEmptyTrackGroups = filteredTrackGroups.filter { trackGroup -> trackGroup.length > 0 }
                    for (i in nonEmptyTrackGroups.indices) {
                        val trackGroup: Tracks.Group = nonEmptyTrackGroups[i]
                        if (trackGroup.isSelected) {
                            index = i
                            break
                        }
                    }
                    // Set after trackList, so selection observers read selectedTrack from the new
                    // list. If the index is unchanged, no selection callback fires, even when the
                    // list changed.
                    selectedTrackIndex = index
                } else {
                    trackList = emptyList<T>()
                    selectedTrackIndex = -1
                }
            }
        }

    /**
     * Returns the index of the current track.
     *
     * @return the index of the current track. `-1` means no track is selected.
     */
    var selectedTrackIndex: Int by Delegates.observable(-1) { _, oldIndex, newIndex ->
        if (oldIndex != newIndex) {
            for (listener in listeners) {
                listener.onSelectedTrackChanged(selectedTrack)
            }
        }
    }
        private set

    override var trackList: List<T> by Delegates.observable(emptyList<T>()) { _, oldTracks, newTracks ->
        if (oldTracks != newTracks) {
            for (listener in listeners) {
                notifyListener(listener)
            }
        }
    }
        protected set

    /**
     * Runs after playerListener is initialized, because Kotlin initializes properties and init
     * blocks in declaration order.
     */
    init {
        player.addListener(this.playerListener)
    }

    override fun addListener(listener: TrackSelection.TrackProviderListener<in T>) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)

            listener.onTrackListChanged(this.trackList)
            listener.onSelectedTrackChanged(this.selectedTrack)
        }
    }

    override fun removeListener(listener: TrackSelection.TrackProviderListener<in T>) {
        listeners.remove(listener)
    }

    abstract fun createTrack(trackGroup: Tracks.Group, index: Int): T

    override val selectedTrack: T?
        get() = if (this.selectedTrackIndex >= 0 && this.selectedTrackIndex < this.trackList.size) this.trackList.get(this.selectedTrackIndex) else null
}
