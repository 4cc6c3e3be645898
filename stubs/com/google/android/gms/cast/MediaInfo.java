// Stand-in for MediaInfo of the Google Cast SDK (com.google.android.gms:play-services-cast), which
// no registry here serves. It holds what a sender puts in a load request.
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;

public class MediaInfo {
    public static final int STREAM_TYPE_INVALID = -1;
    public static final int STREAM_TYPE_NONE = 0;
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;
    public static final long UNKNOWN_DURATION = -1L;
    public static final long UNKNOWN_START_ABSOLUTE_TIME = -1L;

    private final String contentId;
    private int streamType = STREAM_TYPE_NONE;
    private String contentType;
    private MediaMetadata metadata;
    private long streamDuration = UNKNOWN_DURATION;
    private long startAbsoluteTime = UNKNOWN_START_ABSOLUTE_TIME;
    private List<MediaTrack> mediaTracks;
    private JSONObject customData;

    MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() { return contentId; }
    public int getStreamType() { return streamType; }
    public String getContentType() { return contentType; }
    public MediaMetadata getMetadata() { return metadata; }
    public long getStreamDuration() { return streamDuration; }
    public long getStartAbsoluteTime() { return startAbsoluteTime; }
    public List<MediaTrack> getMediaTracks() { return mediaTracks; }
    public JSONObject getCustomData() { return customData; }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String contentId) {
            info = new MediaInfo(contentId);
        }

        public Builder setStreamType(int streamType) { info.streamType = streamType; return this; }
        public Builder setContentType(String contentType) { info.contentType = contentType; return this; }
        public Builder setMetadata(MediaMetadata metadata) { info.metadata = metadata; return this; }
        public Builder setStreamDuration(long duration) { info.streamDuration = duration; return this; }
        public Builder setStartAbsoluteTime(long time) { info.startAbsoluteTime = time; return this; }
        public Builder setCustomData(JSONObject customData) { info.customData = customData; return this; }
        public Builder setMediaTracks(List<MediaTrack> tracks) {
            info.mediaTracks = tracks == null ? null : Collections.unmodifiableList(new ArrayList<>(tracks));
            return this;
        }
        public MediaInfo build() { return info; }
    }
}
