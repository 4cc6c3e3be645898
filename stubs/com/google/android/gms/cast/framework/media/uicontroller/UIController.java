// Stand-in for UIController of the Google Cast framework (play-services-cast-framework), which no
// registry here serves: a view binding that a UIMediaController tells of its session and media.
package com.google.android.gms.cast.framework.media.uicontroller;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public abstract class UIController {
    private RemoteMediaClient remoteMediaClient;

    protected RemoteMediaClient getRemoteMediaClient() { return remoteMediaClient; }

    public void onMediaStatusUpdated() {}

    public void onSendingRemoteMediaRequest() {}

    public void onSessionConnected(CastSession castSession) {
        remoteMediaClient = castSession != null ? castSession.getRemoteMediaClient() : null;
    }

    public void onSessionEnded() {
        remoteMediaClient = null;
    }
}
