package fr.m6.m6replay.feature.authentication

import fr.m6.m6replay.manager.M6GigyaManager

class GigyaConnectedAuthStrategy(private val gigyaManager: M6GigyaManager) : ConnectedAuthenticationStrategy {
    override val authenticationInfo: AuthenticationInfo
        get() {
            return when (val uid = gigyaManager.account?.uid) {
                // An empty uid is treated the same as no account.
                null, "" -> None
                else -> GigyaAuthenticatedUserInfo(uid)
            }
        }
}
