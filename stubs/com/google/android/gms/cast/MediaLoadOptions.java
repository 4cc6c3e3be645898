// Stand-in for MediaLoadOptions of the Google Cast SDK (com.google.android.gms:play-services-cast),
// which no registry here serves.
package com.google.android.gms.cast;

public class MediaLoadOptions {
    private final boolean autoplay;
    private final long playPosition;
    private final double playbackRate;

    MediaLoadOptions(boolean autoplay, long playPosition, double playbackRate) {
        this.autoplay = autoplay;
        this.playPosition = playPosition;
        this.playbackRate = playbackRate;
    }

    public boolean getAutoplay() { return autoplay; }
    public long getPlayPosition() { return playPosition; }
    public double getPlaybackRate() { return playbackRate; }

    /**
     * Unlike the SDK's builder, this one has no setters for active track ids, custom data or
     * credentials.
     */
    public static class Builder {
        private boolean autoplay = true;
        private long playPosition;
        private double playbackRate = 1.0;

        public Builder setAutoplay(boolean autoplay) { this.autoplay = autoplay; return this; }
        public Builder setPlayPosition(long playPosition) { this.playPosition = playPosition; return this; }
        public Builder setPlaybackRate(double playbackRate) { this.playbackRate = playbackRate; return this; }
        public MediaLoadOptions build() { return new MediaLoadOptions(autoplay, playPosition, playbackRate); }
    }
}
