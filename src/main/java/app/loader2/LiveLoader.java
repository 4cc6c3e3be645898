/*
 * Loader for live channels that builds LiveSource and LiveRequest objects from its stored user,
 * channel and token values.
 */
package app.loader2;

public final class LiveLoader extends ContentLoader<LiveSource, LiveRequest> {
    public final String channelCode;
    public final String token;
    public final String userId;
    public final String userType;

    public LiveLoader(LiveSource liveSource, String userId, String userType, String channelCode, String token) {
        // No sink is given, so notifyResult never forwards a result for live loaders.
        super(liveSource, null);
        this.userId = userId;
        this.userType = userType;
        this.channelCode = channelCode;
        this.token = token;
    }

    @Override
    public final LiveSource createSource() {
        return new LiveSource(userId, userType, channelCode);
    }

    @Override
    public final LiveRequest createRequest(LiveSource liveSource, int requestCounter, long position, long elapsed, long seekPosition, long timeShiftOffset) {
        // userId and userType are passed into LiveRequest's programId and mediaId parameters.
        return new LiveRequest(channelCode, liveSource, userId, userType, requestCounter, position, elapsed, token, seekPosition, timeShiftOffset);
    }
}
