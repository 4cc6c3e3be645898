// Stand-in for Session of the Google Cast framework (play-services-cast-framework), which no
// registry here serves: a connection to a receiver, made only by a SessionProvider.
package com.google.android.gms.cast.framework;

import android.content.Context;

public abstract class Session {
    private final Context context;
    private final String category;
    private final String sessionId;
    private boolean connected;

    protected Session(Context context, String category, String sessionId) {
        this.context = context;
        this.category = category;
        this.sessionId = sessionId;
    }

    public final Context getApplicationContext() { return context; }
    public final String getCategory() { return category; }
    public final String getSessionId() { return sessionId; }
    public boolean isConnected() { return connected; }
    protected void setConnected(boolean connected) { this.connected = connected; }
}
