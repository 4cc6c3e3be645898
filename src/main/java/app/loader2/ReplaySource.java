/*
 * Replay session source for one media. The constructors gather user, media and clip values, fetch
 * opens a session with them through ProgramCache.notifySession, and isValid is true once a result
 * is stored. Together with ContentLoader.refreshSource, this means an existing ReplaySource is
 * never replaced: without a result it is kept waiting, and with one it counts as valid.
 */
package app.loader2;

import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo;
import fr.m6.m6replay.feature.heartbeat.SessionInfo;
import app.data.ApiClient;
import app.data.ProgramCache;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.MediaUnit;

public final class ReplaySource extends ContentSource {
    public final String clipType;
    public final Long duration;
    public final Long expiresAt;
    public final String mediaId;
    public final String serviceName;
    public final String title;
    public final String userId;
    public final String userType;

    public ReplaySource(String userId, String userType, String mediaId, Long duration, String clipType, String title, Long expiresAt, String serviceName) {
        this.userId = userId;
        this.userType = userType;
        this.mediaId = mediaId;
        this.duration = duration;
        this.clipType = clipType;
        this.title = title;
        this.expiresAt = expiresAt;
        this.serviceName = serviceName;
    }

    public ReplaySource(AuthenticatedUserInfo authenticatedUserInfo, MediaUnit mediaUnit) {
        // Missing clip data gets fixed fallbacks. No clip gives duration 0 and expiresAt -1. No
        // clip or no clip type gives an empty clipType. A clip with a null endDate also gives
        // expiresAt -1.
        this(authenticatedUserInfo.getUid(), authenticatedUserInfo.getType().getId(), String.valueOf(mediaUnit.media.mediaId), Long.valueOf(mediaUnit.clip != null ? mediaUnit.clip.duration : 0L), (mediaUnit.clip == null || mediaUnit.clip.type == null) ? "" : mediaUnit.clip.type.getCode(), mediaUnit.media.title, Long.valueOf(mediaUnit.clip != null && mediaUnit.clip.endDate != null ? mediaUnit.clip.endDate : -1L), Service.getCode(mediaUnit.media.mainService));
    }

    /**
     * The same source for a session user (its uid and id type), as the refresh clips report it.
     */
    public ReplaySource(SessionInfo sessionInfo, MediaUnit mediaUnit) {
        // Uses the same fallbacks as above, but the session type is used directly instead of
        // through getId.
        this(sessionInfo.getUid(), sessionInfo.getType(), String.valueOf(mediaUnit.media.mediaId), Long.valueOf(mediaUnit.clip != null ? mediaUnit.clip.duration : 0L), (mediaUnit.clip == null || mediaUnit.clip.type == null) ? "" : mediaUnit.clip.type.getCode(), mediaUnit.media.title, Long.valueOf(mediaUnit.clip != null && mediaUnit.clip.endDate != null ? mediaUnit.clip.endDate : -1L), Service.getCode(mediaUnit.media.mainService));
    }

    @Override
    public final ApiClient.ApiResult<String> fetch() {
        try {
            // An exception gives null, which load then stores as a null result.
            return ProgramCache.notifySession(userId, userType, mediaId, duration, clipType, title, expiresAt, serviceName);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final boolean isValid() {
        return result != null;
    }
}
