package fr.m6.m6replay.feature.heartbeat

import app.account.AccountProvider
import fr.m6.m6replay.feature.authentication.AuthenticationInfo
import fr.m6.m6replay.feature.authentication.None
import javax.inject.Inject
import javax.inject.Provider

/**
 * The session's authentication that DRM key requests, heartbeats and vouchers read: the signed-in
 * account, else none.
 */
class SessionAuthenticationStrategyProvider @Inject constructor(
    private val accountProvider: AccountProvider
) : Provider<SessionAuthenticationStrategy> {
    override fun get(): SessionAuthenticationStrategy = GigyaSessionStrategy(accountProvider, object : SessionAuthenticationStrategy {
        override fun getAuthenticationInfo(): AuthenticationInfo = None
    })
}
