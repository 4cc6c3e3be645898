package app.loader2;

import app.config.ToggleOptions;
import app.data.ApiClient;
import app.data.ProgramCache;

public final class ReplayRequest extends HeartbeatRequest<ReplaySource> {
    public final long duration;
    public final long mediaId;
    public final String channelId;
    public final String programId;

    /**
     * The third string becomes channelId and the fourth becomes programId. The ninth string
     * becomes token through the superclass.
     */
    public ReplayRequest(long mediaId, long j, ReplaySource replaySource, String player, String str, int i, long j3, long j4, String str2, long j5, long j6) {
        super(replaySource, i, j3, j4, str2, j5, j6);
        this.mediaId = mediaId;
        duration = j;
        channelId = player;
        programId = str;
    }

    /**
     * Unlike the live requests, this sends the media duration. Any exception yields null.
     */
    @Override
    public final ApiClient.ApiResult<ToggleOptions> fetch() {
        try {
            return ProgramCache.notifyView(source.result, channelId, programId, mediaId, currentPosition, isLandscape, duration, index, token, currentTimeInternal, viewUpdateIntervalInternal);
        } catch (Exception unused) {
            return null;
        }
    }
}
