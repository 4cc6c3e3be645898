/*
 * Heartbeat request tied to a ReplaySource that reports the source's result, ids, positions and
 * duration through ProgramCache.notifyView.
 */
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
     * Takes mediaId and duration as primitive longs, unlike the boxed values the sources keep.
     */
    public ReplayRequest(long mediaId, long duration, ReplaySource replaySource, String channelId, String programId, int index, long currentPosition, long elapsed, String token, long seekPosition, long timeShiftOffset) {
        super(replaySource, index, currentPosition, elapsed, token, seekPosition, timeShiftOffset);
        this.mediaId = mediaId;
        this.duration = duration;
        this.channelId = channelId;
        this.programId = programId;
    }

    @Override
    public final ApiClient.ApiResult<ToggleOptions> fetch() {
        try {
            // Any exception becomes a null result instead of reaching the caller.
            return ProgramCache.notifyView(source.result, channelId, programId, mediaId, currentPosition, elapsed, duration, index, token, seekPosition, timeShiftOffset);
        } catch (Exception unused) {
            return null;
        }
    }
}
