package com.obnomex.feature.player.domain.heartbeat.sessionid

/**
 * Gives the current player heartbeat session id to readers such as the tagging plans; null while no
 * heartbeat session runs.
 */
interface SessionIdSupplier {
    val sessionId: String?
}
