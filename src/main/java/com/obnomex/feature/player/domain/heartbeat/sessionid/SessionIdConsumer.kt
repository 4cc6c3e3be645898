package com.obnomex.feature.player.domain.heartbeat.sessionid

/**
 * Takes the player heartbeat session id that the heartbeat session managers start and stop.
 */
interface SessionIdConsumer {
    var sessionId: String?
}
