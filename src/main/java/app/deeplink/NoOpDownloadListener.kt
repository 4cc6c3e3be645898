/*
 * Implements ExoPlayer's VideoRendererEventListener by discarding every event, so a renderer or
 * player can be handed a listener without any reaction being wired up. The class holds no fields,
 * so one instance can be shared and callbacks can arrive in any order with the same result.
 */
package app.deeplink

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize

/**
 * Every VideoRendererEventListener callback has an empty body, for callers that need a listener but ignore every event.
 */
class NoOpDownloadListener : VideoRendererEventListener {
    override fun onVideoCodecError(videoCodecError: Exception) {
        // NOOP
    }

    override fun onRenderedFirstFrame(output: Any, renderTimeMs: Long) {
        // NOOP
    }

    override fun onVideoDisabled(counters: DecoderCounters) {
        // NOOP
    }

    override fun onVideoEnabled(counters: DecoderCounters) {
        // NOOP
    }

    override fun onVideoDecoderInitialized(decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
        // NOOP
    }

    override fun onVideoFrameProcessingOffset(totalProcessingOffsetUs: Long, frameCount: Int) {
        // NOOP
    }

    override fun onDroppedFrames(count: Int, elapsedMs: Long) {
        // NOOP
    }

    /**
     * y carries no override modifier, so it belongs to this class alone and is reachable only
     * through the NoOpDownloadListener type.
     */
    fun y() {
        // NOOP
    }

    override fun onVideoDecoderReleased(decoderName: String) {
        // NOOP
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // NOOP
    }

    /**
     * The evaluation parameter is nullable to match the interface signature; a null value is
     * ignored like any other.
     */
    override fun onVideoInputFormatChanged(format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        // NOOP
    }
}
