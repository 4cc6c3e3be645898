/*
 * Exposes the tracks of one ExoPlayer renderer type so callers can list, select, enable or disable
 * them. On each track change the registered player listener rebuilds trackList from the mapped
 * groups of the first renderer of trackType and then sets selectedTrackIndex; both property
 * setters notify every listener. Selection and enabling are applied by rebuilding the track
 * selector's parameters, and subclasses supply toTrack plus optional onEnabled and onDisabled
 * hooks, which run later through the handler.
 */
package fr.m6.m6replay.media.player.plugin.track

import android.os.Handler

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.util.Util

import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.properties.Delegates

abstract class ExoPlayerTrackPlugin<T : Track>(
    val player: SimpleExoPlayer,
    val trackSelector: DefaultTrackSelector,
    val trackType: Int,
    enabled: Boolean
) : TrackControlPlugin<T>, TrackStatePlugin<T> {
    val handler = Handler()
    /**
     * Copy-on-write, so a listener may add or remove listeners from inside a callback without
     * disturbing the iteration in progress.
     */
    var listeners = CopyOnWriteArrayList<TrackStatePlugin.Listener>()
    val eventListener = object : Player.EventListener {
        // Sets trackList before selectedTrackIndex, so by the time listeners hear of a selection,
        // selectedTrack resolves against the new list.
        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            val rendererIndex = findTrackTypeRendererIndex(player)
            if (rendererIndex >= 0) {
                val trackGroupArray = trackSelector.currentMappedTrackInfo?.getTrackGroups(rendererIndex)

                val trackSelection = trackSelections[rendererIndex]
                val trackGroup = trackSelection?.trackGroup

                // Empty groups are dropped; toTrack receives the group's index in the renderer's
                // group array.
                trackList = if (trackGroupArray != null) {
                    (0 until trackGroupArray.length).mapNotNull { groupIndex ->
                        trackGroupArray[groupIndex].takeIf { it.length > 0 }
                            ?.let { toTrack(it, groupIndex) }
                    }
                } else {
                    emptyList()
                }

                selectedTrackIndex = if (trackGroup != null && trackGroupArray != null) {
                    trackGroupArray.indexOf(trackGroup)
                } else {
                    -1
                }
            } else {
                trackList = emptyList()
                selectedTrackIndex = -1
            }
        }
    }

    /**
     * Listeners are notified on every assignment, even when the value is unchanged; -1 means
     * nothing is selected.
     */
    var selectedTrackIndex by Delegates.observable(-1) { _, _, _ ->
        listeners.forEach { it.onTrackSelected(selectedTrack) }
    }

    final override var trackList: List<T> by Delegates.observable(emptyList()) { _, _, _ ->
        listeners.forEach { it.onTrackListChanged(trackList) }
    }

    private var enabled: Boolean = enabled

    init {
        player.addListener(eventListener)

        // Runs before subclass properties are assigned, which is why the hooks are posted instead
        // of called directly: when onEnabled or onDisabled runs, a subclass holding a view has
        // finished construction.
        makeEnabled(this.enabled)
    }

    override fun addListener(listener: TrackStatePlugin.Listener) {
        // Duplicates are ignored; a new listener immediately receives the current list and
        // selection instead of waiting for the next track change.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            listener.onTrackListChanged(trackList)
            listener.onTrackSelected(selectedTrack)
        }
    }

    /**
     * Returns the first renderer whose type equals trackType, or -1 when none matches; the cast
     * throws if player is not a SimpleExoPlayer.
     */
    fun findTrackTypeRendererIndex(player: Player): Int {
        player as SimpleExoPlayer
        for (i in 0 until player.rendererCount) {
            if (player.getRendererType(i) == trackType) {
                return i
            }
        }
        return -1
    }

    override fun getSelectedTrack(): Track? =
        if (selectedTrackIndex < 0 || selectedTrackIndex >= trackList.size) {
            null
        } else {
            trackList[selectedTrackIndex]
        }

    open fun onDisabled() {

    }

    open fun onEnabled() {

    }

    /**
     * Flips the renderer's disabled flag in the selector's parameters, then posts the matching
     * hook.
     */
    fun makeEnabled(enabled: Boolean) {
        if (enabled) {
            trackSelector.apply {
                buildUponParameters().apply {
                    setRendererDisabled(findTrackTypeRendererIndex(player), false)
                    setParameters(this)
                }
            }
            handler.post {
                onEnabled()
            }
        } else {
            trackSelector.apply {
                buildUponParameters().apply {
                    setRendererDisabled(findTrackTypeRendererIndex(player), true)
                    setParameters(this)
                }
            }
            handler.post {
                onDisabled()
            }
        }
    }

    override fun removeListener(listener: TrackStatePlugin.Listener) {
        listeners.remove(listener)
    }

    final override fun setEnabled(value: Boolean) {
        enabled = value
        makeEnabled(enabled)
    }

    override fun setSelectedTrack(value: Track?) {
        val index = trackList.indexOf(value)
        // Does nothing when value is not in trackList or is already selected.
        if (index >= 0 && index < trackList.size && index != selectedTrackIndex) {
            val rendererIndex = findTrackTypeRendererIndex(player)
            trackSelector.apply {
                val trackGroupArray = currentMappedTrackInfo?.getTrackGroups(rendererIndex)
                if (trackGroupArray != null) {
                    val trackGroup = trackGroupArray[index]
                    if (trackGroup != null) {
                        // This means we create a selection override with all the tracks of the
                        // selected trackGroup.
                        buildUponParameters().apply {
                            // Selects every track of the group: for a group of 3 formats this is
                            // SelectionOverride(index, [0, 1, 2]).
                            val override = DefaultTrackSelector.SelectionOverride(index, (0 until trackGroup.length).toList().toIntArray())
                            val overrides = selectionOverrides.get(rendererIndex)
                                    ?: HashMap<TrackGroupArray, DefaultTrackSelector.SelectionOverride>()
                                        .also {
                                            selectionOverrides.put(rendererIndex, it)
                                        }

                            // The entry is replaced only when it differs, but the parameters are
                            // set in either case.
                            if (!(overrides.containsKey(trackGroupArray)
                                        && Util.areEqual(overrides[trackGroupArray], override))
                            ) {
                                overrides[trackGroupArray] = override
                            }

                            setParameters(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called only with non-empty groups, so implementations may read formats[0].
     */
    abstract fun toTrack(trackGroup: TrackGroup, index: Int): T
}
