package app.loader2;

import app.data.ApiClient;
import app.data.ProgramCache;
import app.config.ToggleOptions;

public final class GenericRequest extends HeartbeatRequest<GenericSource> {
    public final String channelId;
    public final String mediaId;
    public final String programId;

    /**
     * The first string becomes channelId, the third becomes programId and the fourth becomes
     * mediaId. The eighth string becomes token through the superclass.
     */
    public GenericRequest(String str, GenericSource genericSource, String str2, String str3, int i, long j, long j2, String str4, long j3, long j4) {
        super(genericSource, i, j, j2, str4, j3, j4);
        this.channelId = str;
        this.programId = str2;
        this.mediaId = str3;
    }

    /**
     * Any exception yields null, so a failed call and an absent result look the same to the
     * caller.
     */
    @Override
    public final ApiClient.ApiResult<ToggleOptions> fetch() {
        ApiClient.ApiResult<ToggleOptions> apiResult;
        try {
            apiResult = ProgramCache.notifyViewLive(source.result, this.programId, this.mediaId, this.channelId, this.currentPosition, this.isLandscape, this.index, this.token, this.currentTimeInternal, this.viewUpdateIntervalInternal);
        } catch (Exception unused) {
            apiResult = null;
        }
        return apiResult;
    }
}
