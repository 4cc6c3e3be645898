package app.loader2;

import app.data.ApiClient;
import app.data.ProgramCache;

public final class GenericSource extends ContentSource {
    public final String channelName;
    public boolean hasLooped;
    public String link;
    public final String mediaId;
    public final String mediaType;
    public final String token;
    /** Set by HeartbeatTracker when the video item's Heartbeat V2 session takes over, with its start offset. */
    public boolean suppressed;
    public long offset;

    /**
     * The argument order differs from the field order: the fourth string is the link and the fifth
     * is the token.
     */
    public GenericSource(String mediaId, String mediaType, String channelName, String link, String token) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.channelName = channelName;
        this.token = token;
        this.link = link;
    }

    // After a loop the source reports invalid once, then valid again.
    @Override
    public final boolean isValid() {
        // The flag is cleared as it is read, so a single loop produces exactly one false.
        boolean valid = false;
        if (this.hasLooped) {
            this.hasLooped = false;
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public final ApiClient.ApiResult<String> fetch() {
        try {
            String link = this.link;
            // A missing link is sent as "0" rather than null.
            if (link == null) {
                link = String.valueOf(0L);
            }
            return ProgramCache.notifyLiveSession(mediaId, mediaType, link, channelName, token);
        } catch (Exception unused) {
            return null;
        }
    }
}
