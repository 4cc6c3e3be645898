/*
 * Holds the current session id in one mutable field: onResult stores it, and readers through
 * SessionIdProvider see the latest value, or null.
 */
package fr.m6.m6replay.media.session

import session.SessionIdSink as HeartbeatSessionData
import session.SessionIdProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionIdStore @Inject constructor() : SessionIdProvider, HeartbeatSessionData {
    override var sessionId: String? = null

    override fun onResult(sessionId: String?) {
        this.sessionId = sessionId
    }
}
