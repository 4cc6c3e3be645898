// Stand-in for CastSession of the Google Cast framework (play-services-cast-framework), which no
// registry here serves: the session on a device that a test's own CastContext calls put in reach
// and picked.
package com.google.android.gms.cast.framework;

import android.content.Context;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    private final CastDevice castDevice;
    private final RemoteMediaClient remoteMediaClient;

    CastSession(Context context, String category, String sessionId, CastDevice castDevice, RemoteMediaClient remoteMediaClient) {
        super(context, category, sessionId);
        this.castDevice = castDevice;
        this.remoteMediaClient = remoteMediaClient;
    }

    public CastDevice getCastDevice() { return castDevice; }

    public RemoteMediaClient getRemoteMediaClient() { return remoteMediaClient; }
}
