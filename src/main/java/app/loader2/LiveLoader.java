package app.loader2;

public final class LiveLoader extends ContentLoader<LiveSource, LiveRequest> {
    public final String channelCode;
    public final String token;
    public final String userId;
    public final String userType;

    /**
     * There is no session listener, so notifyResult never reports anything for this loader.
     */
    public LiveLoader(LiveSource liveSource, String str, String str2, String str3, String str4) {
        super(liveSource, null);
        userId = str;
        userType = str2;
        channelCode = str3;
        token = str4;
    }

    /**
     * Builds a fresh source from the stored user and channel, so a replacement source reports for
     * the same identity.
     */
    @Override
    public final LiveSource createSource() {
        return new LiveSource(userId, userType, channelCode);
    }

    @Override
    public final LiveRequest createRequest(LiveSource liveSource, int i, long j, long j2, long j3, long j4) {
        return new LiveRequest(channelCode, liveSource, userId, userType, i, j, j2, token, j3, j4);
    }
}
