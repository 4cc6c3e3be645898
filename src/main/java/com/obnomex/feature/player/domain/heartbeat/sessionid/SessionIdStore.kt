/*
 * One singleton holding a nullable session id, null at first, behind both implemented interfaces.
 */
package com.obnomex.feature.player.domain.heartbeat.sessionid

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionIdStore @Inject constructor() : SessionIdSupplier, SessionIdConsumer {
    override var sessionId: String? = null
}
