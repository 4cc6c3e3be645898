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
    override fun onVideoCodecError(error: Exception) {
        // NOOP
    }

    override fun onRenderedFirstFrame(state: Any, totalDownloadSize: Long) {
        // NOOP
    }

    override fun onVideoDisabled(item: DecoderCounters) {
        // NOOP
    }

    override fun onVideoEnabled(item: DecoderCounters) {
        // NOOP
    }

    override fun onVideoDecoderInitialized(id: String, downloadedSize: Long, totalSize: Long) {
        // NOOP
    }

    override fun onVideoFrameProcessingOffset(percents: Long, status: Int) {
        // NOOP
    }

    override fun onDroppedFrames(percents: Int, canDeleteItem: Long) {
        // NOOP
    }

    fun y() {
        // NOOP
    }

    override fun onVideoDecoderReleased(followUpActionCode: String) {
        // NOOP
    }

    override fun onVideoSizeChanged(downloadTask: VideoSize) {
        // NOOP
    }

    override fun onVideoInputFormatChanged(format: Format, info: DecoderReuseEvaluation?) {
        // NOOP
    }
}
