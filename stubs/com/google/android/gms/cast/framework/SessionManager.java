// Stand-in for SessionManager of the Google Cast framework (play-services-cast-framework), which no
// registry here serves. With no cast device on this machine no session starts: there is never a
// current session, and listeners are kept but never told of one.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final List<SessionManagerListener<?>> listeners = new ArrayList<>();
    private Session currentSession;

    SessionManager() {}

    public Session getCurrentSession() { return currentSession; }

    public CastSession getCurrentCastSession() {
        return currentSession instanceof CastSession ? (CastSession) currentSession : null;
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) {
        addSessionManagerListener(listener, Session.class);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        listeners.remove(listener);
    }

    /** Ends the current session, if any; the flag says whether the receiver app stops too. */
    public void endCurrentSession(boolean stopCasting) {
        currentSession = null;
    }
}
