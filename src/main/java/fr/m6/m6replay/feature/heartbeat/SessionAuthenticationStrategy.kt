package fr.m6.m6replay.feature.heartbeat

import fr.m6.m6replay.feature.authentication.AuthenticationInfo

/**
 * Implementations can wrap another strategy and fall back to it when they cannot supply the
 * authentication info.
 */
interface SessionAuthenticationStrategy {
    fun getAuthenticationInfo(): AuthenticationInfo
}
