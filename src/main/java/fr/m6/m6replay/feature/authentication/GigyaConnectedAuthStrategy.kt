/*
 * Reports the Gigya account's uid as authenticated user info, or None when there is no account or
 * the uid is null or empty.
 */
package fr.m6.m6replay.feature.authentication

import fr.m6.m6replay.manager.M6GigyaManager

class GigyaConnectedAuthStrategy(private val gigyaManager: M6GigyaManager) : ConnectedAuthenticationStrategy {
    override fun getAuthenticationInfo(): AuthenticationInfo {
            return when (val uid = gigyaManager.getAccount()?.getUid()) {
                null, "" -> None
                else -> GigyaAuthenticatedUserInfo(uid)
            }
    }
}
