// Stand-in for SessionManager of the Google Cast framework (play-services-cast-framework), which no
// registry here serves. A session starts only on a device that a test's own CastContext calls put
// in reach and pick; listeners are told as it starts and ends.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final CastContext castContext;
    private final List<SessionManagerListener<?>> listeners = new ArrayList<>();
    private Session currentSession;

    SessionManager(CastContext castContext) {
        this.castContext = castContext;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void startSession(CastSession session) {
        for (SessionManagerListener listener : new ArrayList<>(listeners)) listener.onSessionStarting(session);
        currentSession = session;
        session.setConnected(true);
        for (SessionManagerListener listener : new ArrayList<>(listeners)) listener.onSessionStarted(session, session.getSessionId());
        castContext.notifyCastState();
    }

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
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void endCurrentSession(boolean stopCasting) {
        Session session = currentSession;
        if (session == null) return;
        for (SessionManagerListener listener : new ArrayList<>(listeners)) listener.onSessionEnding(session);
        session.setConnected(false);
        currentSession = null;
        for (SessionManagerListener listener : new ArrayList<>(listeners)) listener.onSessionEnded(session, 0);
        castContext.notifyCastState();
        castContext.sessionEnded();
    }
}
