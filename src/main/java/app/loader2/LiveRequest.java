package app.loader2;

import app.config.ToggleOptions;
import app.data.ApiClient;
import app.data.ProgramCache;

public final class LiveRequest extends HeartbeatRequest<LiveSource> {
    public final String channelId;
    public final String mediaId;
    public final String programId;

    /**
     * The parameter names do not match the fields. The first string becomes channelId, the third
     * becomes programId and the fourth becomes mediaId.
     */
    public LiveRequest(String programId, LiveSource liveSource, String player, String player2, int i, long currentPosition, long isLandscape, String str, long j, long j2) {
        super(liveSource, i, currentPosition, isLandscape, str, j, j2);
        channelId = programId;
        this.programId = player;
        mediaId = player2;
    }

    /**
     * Any exception becomes null, so callers cannot tell a failed call from an absent result.
     * source.result may still be null here if the source has not loaded.
     */
    @Override
    public final ApiClient.ApiResult<ToggleOptions> fetch() {
        ApiClient.ApiResult<ToggleOptions> apiResult;
        try {
            apiResult = ProgramCache.notifyViewLive(source.result, programId, mediaId, channelId, currentPosition, isLandscape, index, token, currentTimeInternal, viewUpdateIntervalInternal);
        } catch (Exception unused) {
            apiResult = null;
        }
        return apiResult;
    }
}
