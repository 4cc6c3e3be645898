/*
 * Heartbeat request tied to a LiveSource. fetch reads the source's result at call time and reports
 * it, with the stored ids, counter and positions, through ProgramCache.notifyViewLive.
 */
package app.loader2;

import app.config.ToggleOptions;
import app.data.ApiClient;
import app.data.ProgramCache;

public final class LiveRequest extends HeartbeatRequest<LiveSource> {
    public final String channelId;
    public final String mediaId;
    public final String programId;

    /**
     * The first string becomes channelId, the third becomes programId and the fourth becomes
     * mediaId.
     */
    public LiveRequest(String channelId, LiveSource liveSource, String programId, String mediaId, int index, long currentPosition, long elapsed, String token, long seekPosition, long timeShiftOffset) {
        super(liveSource, index, currentPosition, elapsed, token, seekPosition, timeShiftOffset);
        this.channelId = channelId;
        this.programId = programId;
        this.mediaId = mediaId;
    }

    @Override
    public final ApiClient.ApiResult<ToggleOptions> fetch() {
        ApiClient.ApiResult<ToggleOptions> apiResult;
        try {
            // If the source has not loaded yet, its null result is passed as it is, and any
            // exception makes fetch return null.
            apiResult = ProgramCache.notifyViewLive(source.result, programId, mediaId, channelId, currentPosition, elapsed, index, token, seekPosition, timeShiftOffset);
        } catch (Exception unused) {
            apiResult = null;
        }
        return apiResult;
    }
}
