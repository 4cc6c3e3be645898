// Stand-in for CastOptions of the Google Cast framework (play-services-cast-framework), which no
// registry here serves.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

/**
 * Keeps only the receiver application id, the reconnection and stop-on-end flags and the media
 * options; the real CastOptions carries more settings, such as supported namespaces and launch
 * options.
 */
public class CastOptions {
    private final String receiverApplicationId;
    private final boolean enableReconnectionService;
    private final boolean stopReceiverApplicationWhenEndingSession;
    private final CastMediaOptions castMediaOptions;

    CastOptions(String receiverApplicationId, boolean enableReconnectionService,
                boolean stopReceiverApplicationWhenEndingSession, CastMediaOptions castMediaOptions) {
        this.receiverApplicationId = receiverApplicationId;
        this.enableReconnectionService = enableReconnectionService;
        this.stopReceiverApplicationWhenEndingSession = stopReceiverApplicationWhenEndingSession;
        this.castMediaOptions = castMediaOptions;
    }

    public String getReceiverApplicationId() { return receiverApplicationId; }
    public boolean getEnableReconnectionService() { return enableReconnectionService; }
    public boolean getStopReceiverApplicationWhenEndingSession() { return stopReceiverApplicationWhenEndingSession; }
    public CastMediaOptions getCastMediaOptions() { return castMediaOptions; }

    public static final class Builder {
        private String receiverApplicationId = "";
        private boolean enableReconnectionService;
        private boolean stopReceiverApplicationWhenEndingSession;
        private CastMediaOptions castMediaOptions = new CastMediaOptions.Builder().build();

        public Builder setReceiverApplicationId(String id) { receiverApplicationId = id; return this; }
        public Builder setEnableReconnectionService(boolean enabled) { enableReconnectionService = enabled; return this; }
        public Builder setStopReceiverApplicationWhenEndingSession(boolean stop) { stopReceiverApplicationWhenEndingSession = stop; return this; }
        public Builder setCastMediaOptions(CastMediaOptions options) { castMediaOptions = options; return this; }
        public CastOptions build() {
            return new CastOptions(receiverApplicationId, enableReconnectionService,
                    stopReceiverApplicationWhenEndingSession, castMediaOptions);
        }
    }
}
