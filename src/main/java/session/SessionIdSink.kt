package session

/**
 * Implemented by SessionIdStore: takes the id of the player's heartbeat session.
 */
interface SessionIdSink {
    /** The session id the heartbeat server returned, or null when there is none (any more). */
    fun onResult(sessionId: String?)
}
