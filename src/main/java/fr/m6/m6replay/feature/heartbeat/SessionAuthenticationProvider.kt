@file:JvmName("SessionAuthenticationProvider")

package fr.m6.m6replay.feature.heartbeat

import fr.m6.m6replay.feature.authentication.AuthenticationInfo

/**
 * Created on first read, then reused for every later read.
 */
private val strategy: SessionAuthenticationStrategy by lazy { SessionAuthenticationProviderStrategy }

/**
 * Not cached: each read queries the strategy again.
 */
val authenticationInfo: AuthenticationInfo
    get() = strategy.getAuthenticationInfo()
