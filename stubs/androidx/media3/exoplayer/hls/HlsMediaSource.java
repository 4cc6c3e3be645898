// Stand-in for Media3's HLS module (androidx.media3:media3-exoplayer-hls,
// androidx.media3.exoplayer.hls.HlsMediaSource), which no registry here serves. No playlist
// parser is built here: the factory hands the stream's URI to a progressive media source over the
// same data source, which plays a single-file stream (e.g. MPEG-TS) but not a playlist of segments.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public final class HlsMediaSource {
    private HlsMediaSource() {
    }

    public static final class Factory implements MediaSource.Factory {
        private final ProgressiveMediaSource.Factory delegate;

        public Factory(DataSource.Factory dataSourceFactory) {
            delegate = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            delegate.setDrmSessionManagerProvider(drmSessionManagerProvider);
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            delegate.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy);
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[]{C.CONTENT_TYPE_HLS};
        }

        @Override
        public MediaSource createMediaSource(MediaItem mediaItem) {
            return delegate.createMediaSource(mediaItem);
        }
    }
}
