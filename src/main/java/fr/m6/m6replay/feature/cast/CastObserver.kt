/*
 * Listens for cast state changes, session lifecycle events and playback progress from the Cast
 * framework. Each session callback casts its Session to CastSession, which throws
 * ClassCastException for any other Session type. On session start it first detaches itself from
 * the session's remote media client, then attaches again for progress; on session end it detaches.
 * The class is open, so subclasses can override any callback.
 */
package fr.m6.m6replay.feature.cast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient

import java.util.Locale
import java.util.Objects

open class CastObserver : CastStateListener, SessionManagerListener<Session>,
        RemoteMediaClient.ProgressListener {
    override fun onCastStateChanged(state: Int) {
        // States outside the four known constants become UNKNOWN_STATE(n), formatted with
        // Locale.ROOT so the digits do not depend on the device locale.
        val castState = when (state) {
            CastState.NO_DEVICES_AVAILABLE -> "NO_DEVICES_AVAILABLE"
            CastState.NOT_CONNECTED -> "NOT_CONNECTED"
            CastState.CONNECTING -> "CONNECTING"
            CastState.CONNECTED -> "CONNECTED"
            else -> String.format(Locale.ROOT, "UNKNOWN_STATE(%d)", state)
        }
    }

    override fun onSessionEnded(session: Session, error: Int) {
        session as CastSession
        "onSessionEnded(${session}: Session, $error: Int)"
        // Detaches this observer from the ending session's media client, so no further progress
        // updates reach it.
        unregisterCastSessionListener(session)
    }

    override fun onSessionEnding(session: Session) {
        session as CastSession
        "onSessionEnding($session: Session)"
    }

    override fun onSessionResumeFailed(session: Session, error: Int) {
        session as CastSession
        "onSessionResumeFailed($session: Session, $error: Int)"
    }

    override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
        session as CastSession
        "onSessionResumed($session: Session, $wasSuspended: Boolean)"
    }

    override fun onSessionResuming(session: Session, sessionId: String) {
        session as CastSession
        "onSessionResuming($session: Session, $sessionId: String)"
    }

    override fun onSessionStartFailed(session: Session, error: Int) {
        session as CastSession
        "onSessionStartFailed($session: Session, $error: Int)"
    }

    override fun onSessionStarted(session: Session, sessionId: String) {
        session as CastSession
        "onSessionStarted($session: Session, $sessionId: String)"

        // Removing first keeps a repeated start from leaving an earlier registration in place
        // before the new one is added.
        unregisterCastSessionListener(session)

        session.remoteMediaClient?.registerCallback(null)
        session.remoteMediaClient?.mediaQueue?.registerCallback(null)
        // Progress is requested every 500 ms and is delivered to onProgressUpdated.
        session.remoteMediaClient?.addProgressListener(this, 500)
    }

    override fun onSessionStarting(session: Session) {
        session as CastSession
        "onSessionStarting($session: Session)"
    }

    override fun onSessionSuspended(session: Session, reason: Int) {
        session as CastSession
        "onSessionSuspended($session: Session, $reason: Int)"
    }

    fun unregisterCastSessionListener(session: CastSession) {
        Objects.requireNonNull(session)

        // Each removal is guarded by a null check or safe call, so a session without a remote
        // media client or queue is left as it is.
        if (session.remoteMediaClient != null) {
            session.remoteMediaClient?.unregisterCallback(null)
        }
        if (session.remoteMediaClient?.mediaQueue != null) {
            session.remoteMediaClient?.mediaQueue?.unregisterCallback(null)
        }
        session.remoteMediaClient?.removeProgressListener(this)
    }

    /**
     * Receives position and duration in milliseconds; it does nothing here.
     */
    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
    }

}
