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
    public GenericSource(String str, String str2, String str3, String str4, String str5) {
        mediaId = str;
        mediaType = str2;
        channelName = str3;
        token = str5;
        link = str4;
    }

    // After a loop the source reports invalid once, then valid again.
    @Override
    public final boolean isValid() {
        // The flag is cleared as it is read, so a single loop produces exactly one false.
        boolean z = false;
        if (this.hasLooped) {
            this.hasLooped = false;
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public final ApiClient.ApiResult<String> fetch() {
        try {
            String str = mediaId;
            String str2 = mediaType;
            String str3 = link;
            // A missing link is sent as "0" rather than null.
            if (str3 == null) {
                str3 = String.valueOf(0L);
            }
            return ProgramCache.notifyLiveSession(str, str2, str3, channelName, token);
        } catch (Exception unused) {
            return null;
        }
    }
}
