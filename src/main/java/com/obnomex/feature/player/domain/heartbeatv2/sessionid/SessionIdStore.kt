package com.obnomex.feature.player.domain.heartbeatv2.sessionid

import javax.inject.Inject
import javax.inject.Singleton
import session.SessionIdSink
import session.SessionIdSource

/**
 * Stores the current session ID.
 * It's not thread safe.
 */
@Singleton
class SessionIdStore @Inject constructor() : SessionIdSink, SessionIdSource {

    /**
     * Null until a session ID is stored. Readers must handle the null case.
     */
    var sessionId: String? = null

    override fun onResult(sessionId: String?) {
        this.sessionId = sessionId
    }
}
