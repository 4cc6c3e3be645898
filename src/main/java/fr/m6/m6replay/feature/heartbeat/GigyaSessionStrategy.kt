package fr.m6.m6replay.feature.heartbeat

import app.account.AccountProvider as GigyaAccountProvider

import fr.m6.m6replay.feature.authentication.AuthenticationInfo
import fr.m6.m6replay.feature.authentication.ConnectedAuthenticationUserInfo

class GigyaSessionStrategy(
    private val accountProvider: GigyaAccountProvider,
    private val next: SessionAuthenticationStrategy
) : SessionAuthenticationStrategy {
    // Uses the connected Gigya account if any, otherwise defers to the next strategy
    override fun getAuthenticationInfo(): AuthenticationInfo {
        // Falls through to next when no account is signed in.
        return accountProvider.account?.accountId?.let { uid ->
            ConnectedAuthenticationUserInfo(uid)
        } ?: next.getAuthenticationInfo()
    }
}
