/*
 * One way to produce the current session's SessionInfo.
 */
package fr.m6.m6replay.feature.heartbeat

interface SessionInfoStrategy {
    fun getSessionInfo(): SessionInfo
}
