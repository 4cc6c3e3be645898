/*
 * Connects a Cast remote media session to a mobile track chooser view in both directions. Each
 * time the session connects or the media status changes, refreshTracks rebuilds the audio and
 * subtitle entries from the media info's tracks. It records each entry's Cast track id and works
 * out the current selection from the active track ids. When the user picks an entry, the matching
 * callback sends the new set of active ids to the receiver, saves the language and role as a
 * preference, notifies the optional listener and reads the selection again.
 */
package cast2

import app.config.sources.RemoteConfig
import app.res3.StringResources
import app.tracks.TrackChooser
import app.tracks.TrackChooser.AudioTrack
import app.tracks.TrackChooser.SubtitleTrack
import app.util4.getAudioRole
import app.util4.getSubtitleRole
import app.util4.getSubtitleSelectionType
import com.obnomex.tornado.player.widget.MobileTrackChooserView
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.uicontroller.UIController
import com.obnomex.feature.cast.presentation.uicontroller.TracksLabelFactory
import com.obnomex.feature.player.domain.track.subtitle.SubtitleSelectionType
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager

/**
 * This [UIController] permits to connect a [MobileTrackChooserView] to a [CastSession].
 */
internal class CastTracksController(private val trackChooserView: MobileTrackChooserView,
                                    private val tracksLabelFactory: TracksLabelFactory,
                                    private val config: RemoteConfig,
                                    private val tracksManager: PreferredTracksManager,
                                    private val tracksChangedListener: TracksChangedListener? = null) : UIController(), TrackChooser.TrackListener {
    // Available audio tracks
    private val audioTracks = mutableListOf<AudioTrack>()

    // Selected audio track
    private var selectedAudioTrack: AudioTrack? = null

    // Available subtitle tracks
    private val subtitleTracks = mutableListOf<SubtitleTrack>()

    // Selected subtitle track
    private var selectedSubtitleTrack: SubtitleTrack? = null

    // Subtitle off view.
    private val offSubtitleTrack = SubtitleTrack(
        trackChooserView.context.getString(StringResources.player_tracksOff_text)
    )

    /**
     * Maps each entry object the view hands back to its Cast track id; refreshTracks clears and
     * refills both maps, so ids always belong to the current media info.
     */
    private val audioTrackIds = mutableMapOf<AudioTrack, Long>()
    private val subtitleTrackIds = mutableMapOf<SubtitleTrack, Long>()

    /**
     * Returns null when trackId is null, when the client or its media info is missing, or when no
     * track of that type has that id, so an audio id never resolves as a text track.
     */
    private fun findMediaTrack(trackId: Long?, type: Int): MediaTrack? {
        return remoteMediaClient?.mediaInfo?.mediaTracks?.find { it.type == type && trackId != null && it.id == trackId }
    }

    /**
     * The listener is notified first, even when mediaTrack is null. The audio preference is saved
     * only when the track and its language are non-null, while the subtitle preference is always
     * saved and gets a null language when no text track matched, as with the off entry.
     */
    private fun applyTrackSelection(type: Int, mediaTrack: MediaTrack?) {
        tracksChangedListener?.onTracksChanged()
        when (type) {
            MediaTrack.TYPE_AUDIO -> {
                mediaTrack?.let { track ->
                    // Save the selected audio track
                    track.language?.let { language -> tracksManager.savePreferredAudio(language, getAudioRole(track)) }
                }
            }
            MediaTrack.TYPE_TEXT -> {
                tracksManager.savePreferredSubtitles(
                    mediaTrack?.language,
                    getSubtitleRole(mediaTrack)
                )
            }
        }
    }


    override fun onSubtitleTrackSelected(track: SubtitleTrack) {
        remoteMediaClient?.setActiveMediaTracks(
            ArrayList<Long>().apply {
                // The off entry has no id, so choosing it sends only the audio id and turns text
                // off on the receiver; the current audio id is kept so that changing subtitles
                // does not drop the audio.
                subtitleTrackIds[track]?.also { add(it) }
                selectedAudioTrack?.let { audioTrackIds[it] }?.also { add(it) }
            }.toLongArray()
        )
        applyTrackSelection(MediaTrack.TYPE_TEXT, findMediaTrack(subtitleTrackIds[track], MediaTrack.TYPE_TEXT))
        // This only assigns on a matching active id and never sets the off entry; only
        // refreshTracks resets the selection to off.
        updateSelectedSubtitle()
    }

    override fun onAudioTrackSelected(track: AudioTrack) {
        remoteMediaClient?.setActiveMediaTracks(
            ArrayList<Long>().apply {
                audioTrackIds[track]?.also { add(it) }
                // The current subtitle id is kept alongside so that switching audio leaves the
                // subtitles as they were.
                selectedSubtitleTrack?.let { subtitleTrackIds[it] }?.also { add(it) }
            }.toLongArray()
        )
        applyTrackSelection(MediaTrack.TYPE_AUDIO, findMediaTrack(audioTrackIds[track], MediaTrack.TYPE_AUDIO))
        updateSelectedAudio()
    }

    /**
     * Entries are visited in insertion order, which is media track order, so if several audio ids
     * are active the last one wins; if none is active, the previous value stays.
     */
    private fun updateSelectedAudio() {
        remoteMediaClient?.mediaStatus?.activeTrackIds?.let { activeTrackIds ->
            audioTrackIds.forEach { (audioTrack, mediaTrackId) ->
                if (activeTrackIds.contains(mediaTrackId)) {
                    selectedAudioTrack = audioTrack
                }
            }
        }
    }

    private fun updateSelectedSubtitle() {
        remoteMediaClient?.mediaStatus?.activeTrackIds?.let { activeTrackIds ->
            subtitleTrackIds.forEach { (subtitleTrack, mediaTrackId) ->
                if (activeTrackIds.contains(mediaTrackId)) {
                    selectedSubtitleTrack = subtitleTrack
                }
            }
        }
    }

    /**
     * With a null client both comparisons are false, so the method continues and ends up showing
     * only the off entry with no audio entries.
     */
    private fun refreshTracks() {
        // Skip while an ad is playing or when there is no media session
        if (remoteMediaClient?.isPlayingAd == true || remoteMediaClient?.hasMediaSession() == false) return

        // The same list instances are handed to the view, so they are emptied and refilled rather
        // than replaced.
        audioTracks.clear()
        subtitleTracks.clear()
        audioTrackIds.clear()
        subtitleTrackIds.clear()

        // RAZ
        selectedAudioTrack = null
        // Starts from off so that, if no active text id matches, off stays selected.
        selectedSubtitleTrack = offSubtitleTrack
        val currentTracks = remoteMediaClient?.mediaInfo?.mediaTracks
        currentTracks?.let { tracks ->
            // Build audio tracks
            val audioTracks = tracks.filter { mediaTrack -> mediaTrack.type == MediaTrack.TYPE_AUDIO }
            audioTracks.mapTo(this@CastTracksController.audioTracks) { track ->
                tracks.let {
                    AudioTrack(
                        tracksLabelFactory.getTrackLabel(this@CastTracksController.audioTracks.size + 1, track)
                    ).apply {
                        audioTrackIds[this] = track.id
                    }
                }
            }
            updateSelectedAudio()

            // Build subtitle tracks
            val subtitleTracks = tracks.filter { mediaTrack ->
                mediaTrack.type == MediaTrack.TYPE_TEXT &&
                        (!config.isDvrEnabled ||
                                getSubtitleSelectionType(mediaTrack) == SubtitleSelectionType.DEFAULT
                                )
            }
            // In DVR mode only text tracks whose selection type is DEFAULT are listed.
            // Forced-subtitle tracks are built with enabled set to false.
            subtitleTracks.mapTo(this@CastTracksController.subtitleTracks) { track ->
                SubtitleTrack(
                    tracksLabelFactory.getTrackLabel(this@CastTracksController.subtitleTracks.size + 1, track),
                    track.roles?.contains(MediaTrack.ROLE_FORCED_SUBTITLE) != true
                ).apply {
                    subtitleTrackIds[this] = track.id
                }
            }
            updateSelectedSubtitle()
        }

        // Sorting happens after the ids were mapped, which is safe because the maps are keyed by
        // entry, and before off is inserted, which keeps off at index 0.
        if (this@CastTracksController.subtitleTracks.size > 1) {
            this@CastTracksController.subtitleTracks.sortWith(SubtitleComparator())
        }
        if (this@CastTracksController.audioTracks.size > 1) {
            this@CastTracksController.audioTracks.sortWith(AudioComparator())
        }

        // The off track always comes first
        this@CastTracksController.subtitleTracks.add(0, offSubtitleTrack)

        // Display all tracks
        trackChooserView.audioTracks = this@CastTracksController.audioTracks
        trackChooserView.subtitleTracks = this@CastTracksController.subtitleTracks

        // Select current tracks
        selectedAudioTrack?.let { trackChooserView.selectAudioTrack(it) }
        // In DVR mode a selected track whose selection type is not DEFAULT falls back to off.
        selectedSubtitleTrack?.let { subtitleTrack ->
            val selectedMediaTrack = findMediaTrack(subtitleTrackIds[subtitleTrack], MediaTrack.TYPE_TEXT)
            val newSubtitleTrack = if (config.isDvrEnabled &&
                getSubtitleSelectionType(selectedMediaTrack) != SubtitleSelectionType.DEFAULT
            ) {
                null
            } else {
                subtitleTrack
            }?.let { realSelectedSubtitleTrack ->
                val mediaTrack = findMediaTrack(subtitleTrackIds[realSelectedSubtitleTrack], MediaTrack.TYPE_TEXT)
                // Update the enabled state of the first entry from the selected track's roles
                if (!config.isDvrEnabled && trackChooserView.subtitleTracks.isNotEmpty()) {
                    // Copies are edited so the controller's own list is left alone. Index 0 is the
                    // off entry, which is disabled when the selected track has the forced role.
                    val subtitleTracks = trackChooserView.subtitleTracks.map { it.copy() }.toMutableList()
                    subtitleTracks[0].isEnabled =
                        mediaTrack?.roles?.contains(MediaTrack.ROLE_FORCED_SUBTITLE) != true
                    trackChooserView.subtitleTracks = subtitleTracks
                }
                // A fresh entry with the same label, whose enabled flag is recomputed from the
                // selected media track's forced role.
                SubtitleTrack(
                    realSelectedSubtitleTrack.label,
                    mediaTrack?.roles?.contains(MediaTrack.ROLE_FORCED_SUBTITLE) != true
                )
            } ?: offSubtitleTrack
            trackChooserView.selectSubtitleTrack(newSubtitleTrack)
        }
    }

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        // The view is filled and its selection set before the view starts reporting choices back.
        refreshTracks()
        trackChooserView.listener = this
    }

    override fun onSessionEnded() {
        // Detached first so that no choice reaches a controller whose session has ended.
        trackChooserView.listener = null
        super.onSessionEnded()
    }

    override fun onMediaStatusUpdated() {
        // Every status update rebuilds all entries and both id maps from scratch.
        refreshTracks()
    }

    /**
     * Compare 2 [Track].
     */
    private class SubtitleComparator : Comparator<SubtitleTrack> {
        /**
         * Natural label order; with compareValues, a null label sorts before any non-null one.
         */
        override fun compare(o1: SubtitleTrack, o2: SubtitleTrack) = compareValues(o1.label, o2.label)
    }

    /**
     * Compare 2 [Track].
     */
    private class AudioComparator : Comparator<AudioTrack> {
        override fun compare(o1: AudioTrack, o2: AudioTrack) = compareValues(o1.label, o2.label)
    }

    /**
     * Interface definition of a callback to be invoked whenever the tracks change.
     * Listener used by [CastTracksController].
     */
    interface TracksChangedListener {
        /**
         * Called whenever the tracks changes (audio and subtitle)
         */
        fun onTracksChanged()
    }
}
