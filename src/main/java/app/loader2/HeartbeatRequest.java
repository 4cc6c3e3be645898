package app.loader2;

import app.config.ToggleOptions;
import app.data.ApiClient;

/**
 * One heartbeat call for a content source: the play position and timing the loader reports for
 * the source's session. Subclasses send it through fetch; the worker runs it through execute.
 */
public abstract class HeartbeatRequest<S extends ContentSource> {
    public final S source;
    public final int index;
    public final long currentPosition;
    public final long elapsed;
    public final String token;
    public final long seekPosition;
    public final long timeShiftOffset;

    public HeartbeatRequest(S source, int index, long currentPosition, long elapsed, String token, long seekPosition, long timeShiftOffset) {
        this.source = source;
        this.index = index;
        this.currentPosition = currentPosition;
        this.elapsed = elapsed;
        this.token = token;
        this.seekPosition = seekPosition;
        this.timeShiftOffset = timeShiftOffset;
    }

    public abstract ApiClient.ApiResult<ToggleOptions> fetch();

    public final ApiClient.ApiResult<ToggleOptions> execute() {
        return fetch();
    }
}
