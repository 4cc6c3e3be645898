/*
 * Loader for replay media. It keeps the media, user and token values needed to rebuild a
 * ReplaySource through createSource and to create ReplayRequest objects for it.
 */
package app.loader2;

import session.SessionIdSink;

public final class ReplayLoader extends ContentLoader<ReplaySource, ReplayRequest> {
    public final Long duration;
    public final Long expiresAt;
    public final String serviceName;
    public final String token;
    public final String userId;
    public final String userType;
    public final String mediaId;
    public final String title;
    public final String clipType;

    public ReplayLoader(ReplaySource replaySource, String userId, String userType, String mediaId,
                 Long duration, String clipType, String title, Long expiresAt,
                 String serviceName, String token, SessionIdSink listener) {
        // The sink lets the constructor pass on a result that the given source already holds.
        super(replaySource, listener);
        this.userId = userId;
        this.userType = userType;
        this.mediaId = mediaId;
        this.duration = duration;
        this.clipType = clipType;
        this.title = title;
        this.expiresAt = expiresAt;
        this.serviceName = serviceName;
        this.token = token;
    }

    @Override
    public final ReplaySource createSource() {
        return new ReplaySource(userId, userType, mediaId, duration, clipType, title, expiresAt, serviceName);
    }

    @Override
    public final ReplayRequest createRequest(ReplaySource replaySource, int requestCounter, long position,
                                long elapsed, long seekPosition, long timeShiftOffset) {
        // The boxed duration and expiresAt are unboxed into ReplayRequest's first two long
        // parameters, so a null in either throws NullPointerException; userId and userType fill
        // the channelId and programId slots.
        return new ReplayRequest(duration, expiresAt, replaySource, userId, userType,
                requestCounter, position, elapsed, token, seekPosition, timeShiftOffset);
    }
}
