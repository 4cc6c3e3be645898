/*
 * Connects a player's audio and subtitle track providers to a TrackChooser. setPlayer finds the
 * provider plugins, or falls back to standalone selection objects, and subscribes to their
 * track-list and selection callbacks. setTracks attaches a chooser and pushes the current lists
 * and selections into it. Each list refresh rebuilds a map from the chooser's labelled tracks back
 * to the player's track items. The chooser listener uses that map to report user picks to the
 * registered Listener as player items. When remote config enables DVR, only subtitle tracks of
 * DEFAULT selection type are listed or selected.
 */
package fr.m6.m6replay.feature.track.mediator

import android.content.Context
import fr.m6.m6replay.media.player.plugin.audio.AudioTrack as AudioTrackItem
import audio.AudioTrackProvider
import fr.m6.m6replay.media.player.Player2
import com.obnomex.feature.player.domain.track.subtitle.SubtitleSelectionType
import app.config.sources.RemoteConfig
import app.player.track.ResourceTrackLabels
import app.res3.StringResources
import subtitles.SubtitleRenderer
import subtitles.SubtitleTrack as SubtitleTrackItem
import app.tracks.TrackChooser
import app.tracks.TrackChooser.AudioTrack
import app.tracks.TrackChooser.SubtitleTrack
import app.tracks.TrackChooser.TrackListener
import trackmediator.TrackChooserMediator
import trackmediator.TrackChooserMediator.Listener
import tracks.AudioTrackSelection
import tracks.SubtitleTrackSelection
import tracks.TrackSelection.TrackProviderListener
import javax.inject.Inject

class TrackChooserMediatorImpl @Inject constructor(
    context: Context,
    private val trackMapper: ResourceTrackLabels,
    private val config: RemoteConfig
) : TrackChooserMediator {

    /**
     * This is always the first subtitle entry, and it is selected whenever no labelled subtitle is
     * active.
     */
    private val offSubtitleTrack = SubtitleTrack(context.getString(StringResources.player_tracksOff_text))

    /**
     * Rebuilt on every audio list refresh so that a chooser pick can be turned back into the
     * player item it was labelled from.
     */
    private val audioTrackMap = mutableMapOf<AudioTrack, AudioTrackItem>()

    /**
     * Plays the same role for subtitles. The off entry is never put in this map.
     */
    private val subtitleTrackMap = mutableMapOf<SubtitleTrack, SubtitleTrackItem>()

    private var player: Player2<*>? = null

    private var subtitleProvider: SubtitleRenderer? = null

    private var audioProvider: AudioTrackProvider? = null

    private var tracks: TrackChooser? = null

    private var listener: Listener? = null

    /**
     * Both callbacks do nothing until setTracks has attached a chooser, because they read the
     * tracks field each time they run.
     */
    private val audioCallback = object : TrackProviderListener<AudioTrackItem> {
        override fun onTrackListChanged(tracks: List<AudioTrackItem>) {
            val trackChooser = this@TrackChooserMediatorImpl.tracks
            if (trackChooser != null) {
                updateAudioTracks(trackChooser, tracks)
            }
        }

        override fun onSelectedTrackChanged(track: AudioTrackItem?) {
            val trackChooser = tracks
            if (trackChooser != null) {
                applySelectedAudio(trackChooser, track)
            }
        }
    }

    private val subtitleCallback = object : TrackProviderListener<SubtitleTrackItem> {
        override fun onTrackListChanged(tracks: List<SubtitleTrackItem>) {
            val trackChooser = this@TrackChooserMediatorImpl.tracks
            if (trackChooser != null) {
                updateSubtitleTracks(trackChooser, tracks)
            }
        }

        override fun onSelectedTrackChanged(track: SubtitleTrackItem?) {
            val trackChooser = tracks
            if (trackChooser != null) {
                applySelectedSubtitle(trackChooser, track)
            }
        }
    }

    override fun setPlayer(player: Player2<*>?) {
        // Unsubscribe from the previous providers first, so that a replaced player stops driving
        // the chooser.
        audioProvider?.removeListener(audioCallback)
        subtitleProvider?.removeListener(subtitleCallback)
        this.player = player
        if (player == null) {
            subtitleProvider = null
            audioProvider = null
            audioTrackMap.clear()
            subtitleTrackMap.clear()
        } else {
            // A player without the plugin still gets a provider, so while a player is set,
            // setTracks always has both lists to read.
            subtitleProvider = player.findPlugin(SubtitleRenderer::class.java) ?: SubtitleTrackSelection()
            audioProvider = player.findPlugin(AudioTrackProvider::class.java) ?: AudioTrackSelection()
            audioProvider!!.addListener(audioCallback)
            subtitleProvider?.addListener(subtitleCallback)
        }
    }

    override fun hasMultipleTracks(): Boolean {
        // Subtitles always include the off entry. Off plus one language gives 2 and returns true,
        // while off alone gives 1 and counts as a single track.
        val audioTracks = tracks?.audioTracks?.size ?: 0
        val subtitleTracks = tracks?.subtitleTracks?.size ?: 0
        return audioTracks > 1 || subtitleTracks > 1
    }

    override fun setTracks(tracks: TrackChooser?) {
        // Detach from the previous chooser so that its user picks no longer reach the listener.
        this.tracks?.listener = null
        if (tracks != null) {
            tracks.listener = object : TrackListener {
                override fun onAudioTrackSelected(track: AudioTrack) {
                    // An audio label that is missing from the map is dropped and never reaches the
                    // listener.
                    audioTrackMap[track]?.let {
                        listener?.onAudioTrackSelected(it)
                    }
                }

                override fun onSubtitleTrackSelected(track: SubtitleTrack) {
                    // The off entry has no map entry, so choosing it reaches the listener as null.
                    val subtitleTrack = subtitleTrackMap[track]
                    listener?.onSubtitleTrackSelected(subtitleTrack)
                }
            }

            // Lists are filled before selections because applySelectedSubtitle edits index 0 of
            // the subtitle list it finds in the chooser.
            subtitleProvider?.let { provider ->
                // Subtitles update
                updateSubtitleTracks(tracks, provider.trackList)
                applySelectedSubtitle(tracks, provider.selectedTrack as SubtitleTrackItem?)
            }

            audioProvider?.let { provider ->
                // Audio update
                updateAudioTracks(tracks, provider.trackList)
                applySelectedAudio(tracks, provider.selectedTrack as AudioTrackItem?)
            }
        }

        // Stored even when null. A null chooser turns the provider callbacks into no-ops.
        this.tracks = tracks
    }

    /**
     * A null item selects nothing: the chooser keeps its current audio selection.
     */
    private fun applySelectedAudio(tracks: TrackChooser, audioTrack: AudioTrackItem?) {
        // A track the mapper cannot label is treated like null and leaves the current choice
        // untouched.
        val audioItemLabel = audioTrack?.let { trackMapper.formatAudio(it) }
        audioItemLabel?.let { tracks.selectAudioTrack(AudioTrack(it)) }
    }

    private fun applySelectedSubtitle(tracks: TrackChooser, subtitleTrack: SubtitleTrackItem?) {
        val selectedSubtitle = subtitleTrack
                ?.takeIf {
                    // With DVR enabled, only DEFAULT tracks pass, and any other selected type
                    // falls through to the off entry.
                    !config.isDvrEnabled || (it.subtitleSelectionType == SubtitleSelectionType.DEFAULT)
                }
                ?.let {
                    val subtitle = trackMapper.formatSubtitle(it)
                    subtitle ?: return@let null
                    if (!config.isDvrEnabled) {
                        // Without DVR, the list is replaced by copies in which index 0, the off
                        // entry placed first by updateSubtitleTracks, is disabled only when the
                        // selected track is FORCED.
                        tracks.subtitleTracks = tracks.subtitleTracks.map { item -> item.copy() }
                            .apply {
                                this[0].isEnabled = it.subtitleSelectionType != SubtitleSelectionType.FORCED
                            }
                    }
                    // Built the same way as the entries in updateSubtitleTracks, with the DEFAULT
                    // flag included.
                    SubtitleTrack(subtitle, it.subtitleSelectionType == SubtitleSelectionType.DEFAULT)
                }
        tracks.selectSubtitleTrack(selectedSubtitle ?: offSubtitleTrack)
    }

    private fun updateAudioTracks(tracks: TrackChooser, audioTracks: List<AudioTrackItem>) {
        audioTrackMap.clear()
        // Tracks the mapper cannot label are skipped and never enter the map. The rest are sorted
        // by label.
        val tracksList = audioTracks
                .mapNotNull { item ->
                    trackMapper.formatAudio(item)?.let {
                        AudioTrack(it).apply { audioTrackMap[this] = item }
                    }
                }
                .sortedWith(AudioTrackComparator())
        tracks.audioTracks = tracksList
    }

    private fun updateSubtitleTracks(tracks: TrackChooser, subtitleTracks: List<SubtitleTrackItem>) {
        subtitleTrackMap.clear()
        val list = listOf(offSubtitleTrack)
        // Uses the same DVR rule as applySelectedSubtitle, so any selection it allows also appears
        // in this list.
        val langTracks = subtitleTracks
            .filter { !config.isDvrEnabled || (it.subtitleSelectionType == SubtitleSelectionType.DEFAULT) }
            .mapNotNull { item ->
                trackMapper.formatSubtitle(item)?.let {
                    val subtitleTrack = SubtitleTrack(it, item.subtitleSelectionType == SubtitleSelectionType.DEFAULT)
                    subtitleTrackMap[subtitleTrack] = item
                    subtitleTrack
                }
            }
            .sortedWith(SubtitleTrackComparator())
        // Off is prepended after sorting and so stays at index 0, which applySelectedSubtitle
        // relies on.
        tracks.subtitleTracks = list + langTracks
    }

    override fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Orders subtitle entries by the natural order of their labels through compareValues.
     */
    private class SubtitleTrackComparator : Comparator<SubtitleTrack> {
        override fun compare(a: SubtitleTrack, b: SubtitleTrack): Int {
            return compareValues(a.label, b.label)
        }
    }

    /**
     * Orders audio entries by label in the same way as subtitles.
     */
    private class AudioTrackComparator : Comparator<AudioTrack> {
        override fun compare(a: AudioTrack, b: AudioTrack): Int {
            return compareValues(a.label, b.label)
        }
    }
}
