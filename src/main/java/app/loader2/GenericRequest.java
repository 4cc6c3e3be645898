/*
 * Heartbeat request tied to a GenericSource. fetch reports the source's current result, together
 * with the stored ids and playback values, through ProgramCache.notifyViewLive.
 */
package app.loader2;

import app.data.ApiClient;
import app.data.ProgramCache;
import app.config.ToggleOptions;

public final class GenericRequest extends HeartbeatRequest<GenericSource> {
    public final String channelId;
    public final String mediaId;
    public final String programId;

    /**
     * The argument order differs from the field order: the first string is channelId, then
     * programId, then mediaId, and the remaining values go to HeartbeatRequest.
     */
    public GenericRequest(String channelId, GenericSource genericSource, String programId, String mediaId, int index, long currentPosition, long elapsed, String token, long seekPosition, long timeShiftOffset) {
        super(genericSource, index, currentPosition, elapsed, token, seekPosition, timeShiftOffset);
        this.channelId = channelId;
        this.programId = programId;
        this.mediaId = mediaId;
    }

    @Override
    public final ApiClient.ApiResult<ToggleOptions> fetch() {
        ApiClient.ApiResult<ToggleOptions> apiResult;
        try {
            // Any exception gives null rather than propagating.
            apiResult = ProgramCache.notifyViewLive(source.result, this.programId, this.mediaId, this.channelId, this.currentPosition, this.elapsed, this.index, this.token, this.seekPosition, this.timeShiftOffset);
        } catch (Exception unused) {
            apiResult = null;
        }
        return apiResult;
    }
}
