// Stand-in for ExoPlayer's Cronet extension (com.google.android.exoplayer:extension-cronet,
// CronetDataSource.Factory), which no registry here serves: the data sources it makes read over
// ExoPlayer's DefaultHttpDataSource, with the factory's user agent and request properties, as the
// extension's own fallback does; the engine is kept but no request goes through Cronet.
package com.google.android.exoplayer2.ext.cronet;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import java.util.Map;
import java.util.concurrent.Executor;
import org.chromium.net.CronetEngine;

public final class CronetDataSource {
    private CronetDataSource() {}

    public static final class Factory implements HttpDataSource.Factory {
        private final CronetEngine cronetEngine;
        private final Executor executor;
        private final DefaultHttpDataSource.Factory internalFallbackFactory = new DefaultHttpDataSource.Factory();

        public Factory(CronetEngine cronetEngine, Executor executor) {
            this.cronetEngine = cronetEngine;
            this.executor = executor;
        }

        public Factory setUserAgent(String userAgent) {
            internalFallbackFactory.setUserAgent(userAgent);
            return this;
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            internalFallbackFactory.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }

        @Override
        public HttpDataSource createDataSource() {
            return internalFallbackFactory.createDataSource();
        }
    }
}
