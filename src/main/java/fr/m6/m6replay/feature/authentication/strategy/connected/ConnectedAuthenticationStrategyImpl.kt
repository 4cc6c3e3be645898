package fr.m6.m6replay.feature.authentication.strategy.connected

import app.auth3.AuthenticationState
import app.auth3.AuthenticationStateSource
import app.auth3.ConnectedAuthenticationUserInfo
import app.auth3.UnauthenticatedState
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2

class ConnectedAuthenticationStrategyImpl @Inject constructor(
    val userManager: UserManager2
) : AuthenticationStateSource {
    override fun getState(): AuthenticationState {

        // A missing user and an empty id both give UnauthenticatedState. Only a non-empty id
        // yields the connected (Gigya) user info.
        return userManager.getAccount()?.id
            ?.takeIf { it.isNotEmpty() }
            ?.let { ConnectedAuthenticationUserInfo(uid = it) }
            ?: UnauthenticatedState
    }
}
