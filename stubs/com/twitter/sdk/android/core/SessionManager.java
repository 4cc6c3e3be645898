// Stand-in for SessionManager of the Twitter Kit for Android, which no registry here serves: the
// signed-in session, if any.
package com.twitter.sdk.android.core;

public class SessionManager<T extends Session> {
    private volatile T activeSession;

    public T getActiveSession() { return activeSession; }

    public void setActiveSession(T session) { activeSession = session; }

    public void clearActiveSession() { activeSession = null; }
}
