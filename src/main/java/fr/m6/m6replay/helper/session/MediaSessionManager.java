package fr.m6.m6replay.helper.session;

import android.net.Uri;

import app.loader2.ContentLoader;
import app.loader2.ReplayLoader;
import app.loader2.ReplaySource;
import fr.m6.m6replay.feature.heartbeat.SessionInfo;
import fr.m6.m6replay.model.replay.MediaUnit;

/**
 * The refresh clips' replay session (the session the clip item heartbeats in): the built
 * {@link ReplayLoader} over the given source, or a new one for the session user and media unit.
 */
public class MediaSessionManager {

    public static ContentLoader<?, ?> createAndStart(ReplaySource initialSession, SessionInfo sessionInfo, MediaUnit mediaUnit) {
        ReplaySource s = initialSession != null ? initialSession : new ReplaySource(sessionInfo, mediaUnit);
        Uri uri = mediaUnit.getUri();
        ContentLoader<?, ?> loader = new ReplayLoader(s, s.userId, s.userType, s.mediaId, s.duration, s.clipType, s.title,
                s.expiresAt, s.serviceName, uri != null ? uri.toString() : null, null);
        loader.startWorker();
        return loader;
    }
}
