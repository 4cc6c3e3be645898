package fr.m6.m6replay.helper.session

import session.SessionIdSink
import javax.inject.Inject

/**
 * Built through SessionManagerFactory__Factory, which supplies the SessionIdSink.
 */
class SessionManagerFactory @Inject constructor(
    private val sessionIdConsumer: SessionIdSink) {
    /** Where a heartbeat session's loader hands the session id the server returns. */
    val sessionData: SessionIdSink get() = sessionIdConsumer
}
