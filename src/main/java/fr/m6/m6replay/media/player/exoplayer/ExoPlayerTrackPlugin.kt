/*
 * Mirrors one ExoPlayer renderer type's track groups into a track list and a selected index,
 * refreshing both from onTracksChanged and pushing changes to registered listeners. Selecting a
 * track writes a selection override to the DefaultTrackSelector. Toggling enabled flips the
 * renderer's disabled flag and posts the subclass hooks onEnabled or onDisabled. Both state fields
 * are observable, so assigning a different value notifies every listener, and a new listener
 * receives the current state at once. Subclasses supply toTrack to turn a group into a track.
 */
package fr.m6.m6replay.media.player.exoplayer

import android.os.Handler

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

import tracks.Track
import fr.m6.m6replay.media.player.plugin.track.TrackPlugin
import fr.m6.m6replay.media.player.plugin.track.TrackStatePlugin

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.properties.Delegates

@Suppress("MemberVisibilityCanBePrivate", "unused")
internal abstract class ExoPlayerTrackPlugin<out T : Track>(
    protected val player: SimpleExoPlayer,
    protected val trackSelector: DefaultTrackSelector,
    private val trackType: Int,
    enabled: Boolean
) : TrackPlugin<T> {
    protected val eventListener: Player.EventListener

    private val handler = Handler()

    /**
     * index is the group's position in the renderer's TrackGroupArray, the same position
     * setSelectedTrack later hands back to the selector.
     */
    abstract fun toTrack(trackGroup: TrackGroup, index: Int): T

    /**
     * Copy-on-write lets listeners be added or removed while a notification loop iterates.
     */
    private val listeners = CopyOnWriteArrayList<TrackStatePlugin.Listener<@UnsafeVariance T>>()

    /**
     * Compared with equals, so re-deriving an equal list on each onTracksChanged notifies no one.
     */
    override var trackList: List<T> by Delegates.observable<List<T>>(emptyList()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            for (listener in listeners) {
                notifyTrackListChangedListener(listener)
            }
        }
    }
        private set

    /**
     * -1 means no selection; notifyTrackSelectedListener reports any out-of-range value as null.
     */
    private var selectedTrackIndex: Int by Delegates.observable(-1) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            for (listener in listeners) {
                notifyTrackSelectedListener(listener)
            }
        }
    }

    /**
     * The setter reapplies makeEnabled even when the value does not change.
     */
    override var enabled = enabled
        set(value) {
            field = value
            makeEnabled(value)
        }

    init {
        eventListener = object : Player.EventListener {
            override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
                // -1 when the player has no renderer of this type, which clears the list and the
                // selection in the else branch.
                val rendererIndex = findTrackTypeRendererIndex(player)
                if (rendererIndex >= 0) {
                    val mappedTrackInfo = trackSelector.currentMappedTrackInfo
                    val trackGroupArray = mappedTrackInfo?.getTrackGroups(rendererIndex)
                    val selectedGroup = trackSelections?.get(rendererIndex)?.trackGroup

                    trackList =
                        if (trackGroupArray != null) {
                            (0 until trackGroupArray.length).mapNotNull { index ->
                                val group = trackGroupArray[index]
                                // Null or empty groups are dropped because toTrack reads format 0.
                                if (group != null && group.length > 0) {
                                    toTrack(group, index)
                                } else {
                                    null
                                }
                            }
                        } else {
                            emptyList()
                        }

                    // Assigned after trackList, so selection listeners read the new list; a null
                    // group array gives -1.
                    selectedTrackIndex = trackGroupArray?.indexOf(selectedGroup) ?: -1

                } else {
                    trackList = emptyList()
                    selectedTrackIndex = -1
                }
            }
        }

        player.addListener(eventListener)
        makeEnabled(enabled)
    }

    override fun addListener(listener: TrackStatePlugin.Listener<@UnsafeVariance T>) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)

            // Replays the current state so a late listener need not wait for the next change.
            notifyTrackListChangedListener(listener)
            notifyTrackSelectedListener(listener)
        }
    }

    override fun removeListener(listener: TrackStatePlugin.Listener<@UnsafeVariance T>) {
        listeners.remove(listener)
    }

    override fun setSelectedTrack(track: T?) {
        // An unknown or null track gives -1 and is ignored, as is reselecting the current index;
        // for example, picking the second of three tracks while the first is selected overrides
        // group 1.
        val index = trackList.indexOf(track)
        if (index >= 0 && index < trackList.size && index != selectedTrackIndex) {
            val rendererIndex = findTrackTypeRendererIndex(player)
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo
            val trackGroups = mappedTrackInfo?.getTrackGroups(rendererIndex)
            val trackGroup = trackGroups?.get(index)

            if (trackGroup != null) {
                trackSelector.buildUponParameters().apply {
                    // The override lists every track in the group, so a group with 3 formats at
                    // index 2 becomes (2, 0, 1, 2), leaving the selector free to choose among
                    // them.
                    val override = SelectionOverride(index, *(0 until trackGroup.length).toList().toIntArray())
                    setSelectionOverride(rendererIndex, trackGroups, override)

                    trackSelector.setParameters(this)
                }
            }
        }
    }

    protected open fun onEnabled() = Unit

    protected open fun onDisabled() = Unit

    /**
     * Returns the first renderer whose type matches, or -1 when there is none.
     */
    private fun findTrackTypeRendererIndex(player: Player): Int {
        val trackType = this.trackType
        for (rendererIndex in 0 until player.rendererCount) {
            if (player.getRendererType(rendererIndex) == trackType) {
                return rendererIndex
            }
        }
        return -1
    }

    /**
     * Enabling updates the parameters before posting onEnabled, while disabling posts onDisabled
     * first. Both hooks run later on the looper of the thread that built the plugin.
     */
    private fun makeEnabled(enabled: Boolean) {
        if (enabled) {
            trackSelector.buildUponParameters().apply {
                setRendererDisabled(findTrackTypeRendererIndex(player), false)
                trackSelector.setParameters(this)
            }

            handler.post(::onEnabled)
        } else {
            handler.post(::onDisabled)

            trackSelector.buildUponParameters().apply {
                setRendererDisabled(findTrackTypeRendererIndex(player), true)
                trackSelector.setParameters(this)
            }
        }
    }

    private fun notifyTrackListChangedListener(listener: TrackStatePlugin.Listener<@UnsafeVariance T>) {
        listener.onTrackListChanged(trackList)
    }

    private fun notifyTrackSelectedListener(listener: TrackStatePlugin.Listener<@UnsafeVariance T>) {
        // Any index outside trackList is reported as null.
        listener.onTrackSelected(if (selectedTrackIndex >= 0 && selectedTrackIndex < trackList.size) trackList[selectedTrackIndex] else null)
    }
}
