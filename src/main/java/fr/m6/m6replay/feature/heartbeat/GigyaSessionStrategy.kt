package fr.m6.m6replay.feature.heartbeat

import com.obnomex.gigya.account.GigyaAccountProvider

import fr.m6.m6replay.feature.authentication.AuthenticationInfo
import fr.m6.m6replay.feature.authentication.ConnectedAuthenticationUserInfo

class GigyaSessionStrategy(
    private val accountProvider: GigyaAccountProvider,
    private val next: SessionAuthenticationStrategy
) : SessionAuthenticationStrategy {
    // Uses the connected Gigya account if any, otherwise defers to the next strategy
    override fun getAuthenticationInfo(): AuthenticationInfo {
        // Falls through to next when not connected, or when the account or its uid is null.
        return accountProvider.takeIf { it.isConnected() }?.account?.uid?.let { uid ->
            ConnectedAuthenticationUserInfo(uid)
        } ?: next.getAuthenticationInfo()
    }
}
