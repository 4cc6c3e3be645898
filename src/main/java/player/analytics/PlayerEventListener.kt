/*
 * Collects playback statistics from the player's analytics callbacks into public mutable fields:
 * bytes loaded, the latest bitrate estimate, the last loaded URI, the current audio and video
 * sample MIME types, and the window index after a discontinuity. Two kinds of events also go to
 * the adapter: an audio-enabled event in a batch, only while the adapter state's audio10Seconds
 * flag is set, and audio sink errors, passed to reportError. All other callbacks do nothing.
 * Fields keep the value from the latest relevant callback and are never reset here, so they carry
 * over between media items.
 */
package player.analytics

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.offline.Download as DownloadItem
import java.io.IOException
import hu.welnovik.android.rtlmost.Utils.Logger as Logger2
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import reporting.reportError
import tasks.DownloadTask

/**
 * Event flag looked up in each onEvents batch with events.contains.
 */
private const val EVENT_AUDIO_ENABLED = 1007

/**
 * The adapter receives audio-enabled and audio-sink-error notifications; the stat fields are plain
 * vars with no synchronization, so a reader sees whatever the last callback wrote.
 */
internal class PlayerEventListener(
    val adapter: PlayerAdapter
) : AnalyticsListener {

    /**
     * Running total over every onBytesTransferred call, starting at 0; it only grows.
     */
    var loadedBytes = 0L
    /**
     * Holds only the most recent estimate; earlier ones are not averaged in.
     */
    var lastBitrate = 0L

    /**
     * Null until the first completed load.
     */
    var lastLoadUri: String? = null
    /**
     * Null until an audio format arrives; set back to null if a later format has no sample MIME
     * type.
     */
    var audioMimeType: String? = null
    /**
     * Null until a video format arrives; set back to null if a later format has no sample MIME
     * type.
     */
    var videoMimeType: String? = null

    // -1 is starting
    var windowIndex = -1

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime?, mediaLoadData: MediaLoadData?) = Unit


    /**
     * Each call's byte count is added to the total, so 500 then 300 gives loadedBytes 800, while
     * lastBitrate ends as the second call's estimate.
     */
    override fun onBytesTransferred(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        loadedBytes += totalBytesLoaded
        lastBitrate = bitrateEstimate
    }

    override fun onEvents(
        player: Player,
        events: AnalyticsListener.Events
    ) {
        // Both conditions are needed, and handleAudioEnabled runs once per batch that has the
        // event, however many times the flag appears in it.
        if (events.contains(EVENT_AUDIO_ENABLED) && adapter.state.audio10Seconds) {
            Logger2.log("onEvents: EVENT_AUDIO_ENABLED")
            adapter.handleAudioEnabled()
        }
    }

    /**
     * Player errors are ignored here; only onAudioSinkError forwards anything.
     */
    override fun onPlayerError(eventTime: AnalyticsListener.EventTime?, error: PlaybackException?) = Unit

    override fun onDownloadTaskStateChanged(eventTime: AnalyticsListener.EventTime?, taskState: DownloadTask?) = Unit

    override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime?, videoCodecError: Exception?) = Unit

    override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime?, mediaLoadData: MediaLoadData?) = Unit

    override fun onDownloadItemStateChanged(eventTime: AnalyticsListener.EventTime?, item: DownloadItem?) = Unit

    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime?, isLoading: Boolean) = Unit

    override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime?, width: Int, height: Int) = Unit

    override fun onFileCleanup(eventTime: AnalyticsListener.EventTime?, file: String?) = Unit

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime?, isPlaying: Boolean) = Unit

    override fun onPlaybackSuppressionReasonChanged(eventTime: AnalyticsListener.EventTime?, playbackSuppressionReason: Int) = Unit

    override fun onAudioSessionId(eventTime: AnalyticsListener.EventTime?, audioSessionId: Int) = Unit

    override fun onMediaDrmKeysRestored(eventTime: AnalyticsListener.EventTime?) = Unit

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime?,
        mediaLoadData: MediaLoadData?,
        error: IOException?
    ) = Unit

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime?, volume: Float) = Unit

    override fun onDownloadHeadersChanged(eventTime: AnalyticsListener.EventTime?, downloadHeader: String?) = Unit

    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime?, playWhenReady: Boolean, playbackState: Int) = Unit

    /**
     * Replaces the previous value, so after a track switch it shows the newest video format.
     */
    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        videoMimeType = format.sampleMimeType
    }

    override fun onDRMLicenseAcquired(eventTime: AnalyticsListener.EventTime?) = Unit

    override fun onDRMKeysRemoved(eventTime: AnalyticsListener.EventTime?) = Unit

    override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime?, isLoading: Boolean) = Unit

    override fun onReadingStarted(eventTime: AnalyticsListener.EventTime?) = Unit

    override fun onPlaybackParametersChanged(eventTime: AnalyticsListener.EventTime?, playbackParameters: PlaybackParameters?) = Unit

    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // Whatever load completed last wins, with no filter on track or data type.
        lastLoadUri = loadEventInfo.uri.toString()
    }

    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime?,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) = Unit

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format
    ) {
        // Replaces the previous value, matching the video handler.
        audioMimeType = format.sampleMimeType
    }

    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime?) = Unit

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime?) = Unit

    override fun onMetadata(eventTime: AnalyticsListener.EventTime?, metadata: Metadata?) = Unit

    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {
        // Either argument can be null: a sink error with no cause sends a null class name.
        adapter.reportError(audioSinkError.cause?.javaClass?.name, audioSinkError.message)
    }

    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) {
        // Only discontinuities move this off -1; timeline changes and media item transitions are
        // no-ops and leave it as is.
        windowIndex = eventTime.windowIndex
    }

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime?, reason: Int) = Unit

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime?, videoSize: VideoSize?) = Unit

    override fun onMediaPeriodReleased(eventTime: AnalyticsListener.EventTime?) = Unit

    override fun onMediaItemTransition(eventTime: AnalyticsListener.EventTime?, oldPosition: Player.PositionInfo?, newPosition: Player.PositionInfo?, reason: Int) = Unit

    override fun onAudioDecoderReleased(eventTime: AnalyticsListener.EventTime?, decoderName: String?) = Unit

    override fun onVideoDecoderReleased(eventTime: AnalyticsListener.EventTime?, decoderName: String?) = Unit

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime?, repeatMode: Int) = Unit

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime?, state: Int) = Unit

    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime?) = Unit

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime?) = Unit

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime?, output: Any?) = Unit

    /**
     * The remaining no-argument overrides all return Unit and keep no state.
     */
    override fun onAudioEnabled() = Unit

    override fun onAudioDisabled() = Unit

    override fun onVideoEnabled() = Unit

    override fun onVideoDisabled() = Unit

    override fun onDecoderEnabled() = Unit

    override fun onDecoderDisabled() = Unit

    override fun onDecoderInitialized() = Unit

    override fun onDecoderInputFormatChanged() = Unit

    override fun onAudioDecoderInitialized() = Unit

    override fun onVideoDecoderInitialized() = Unit

    override fun onDroppedVideoFrames() = Unit

    override fun onBandwidthEstimate() = Unit

    override fun onDRMSessionManagerError() = Unit

    override fun onDownloadChanged() = Unit

    override fun onDownloadRemoved() = Unit

    override fun onSeekProcessed() = Unit

    override fun onShuffleModeChanged() = Unit

    override fun onTracksChanged() = Unit

    override fun onCues() = Unit

    override fun onLoadStarted() = Unit

    override fun onLoadCanceled() = Unit

    override fun onSkipSilenceEnabledChanged() = Unit

    override fun onAudioAttributesChanged() = Unit

    override fun onMediaMetadataChanged() = Unit

    override fun onDeviceInfoChanged() = Unit

    override fun onPlayWhenReadyChanged() = Unit

    override fun onAvailableCommandsChanged() = Unit

    override fun onAudioPositionAdvancing() = Unit
}
