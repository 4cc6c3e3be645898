// Stand-in for MediaSeekOptions of the Google Cast SDK (com.google.android.gms:play-services-cast),
// which no registry here serves.
package com.google.android.gms.cast;

public class MediaSeekOptions {
    public static final int RESUME_STATE_UNCHANGED = 0;
    public static final int RESUME_STATE_PLAY = 1;
    public static final int RESUME_STATE_PAUSE = 2;

    private final long position;
    private final int resumeState;

    MediaSeekOptions(long position, int resumeState) {
        this.position = position;
        this.resumeState = resumeState;
    }

    public long getPosition() { return position; }
    public int getResumeState() { return resumeState; }

    /**
     * Unlike the SDK's builder, this one has no setters for seeking to infinity or for custom
     * data.
     */
    public static class Builder {
        private long position;
        private int resumeState = RESUME_STATE_UNCHANGED;

        public Builder setPosition(long position) { this.position = position; return this; }
        public Builder setResumeState(int resumeState) { this.resumeState = resumeState; return this; }
        public MediaSeekOptions build() { return new MediaSeekOptions(position, resumeState); }
    }
}
