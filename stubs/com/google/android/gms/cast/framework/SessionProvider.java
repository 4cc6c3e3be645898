// Stand-in for SessionProvider of the Google Cast framework (play-services-cast-framework), which no
// registry here serves: makes sessions of one category.
package com.google.android.gms.cast.framework;

import android.content.Context;

public abstract class SessionProvider {
    private final Context context;
    private final String category;

    protected SessionProvider(Context context, String category) {
        this.context = context;
        this.category = category;
    }

    public abstract Session createSession(String sessionId);

    public abstract boolean isSessionRecoverable();

    public final Context getContext() { return context; }
    public final String getCategory() { return category; }
}
