package fr.m6.m6replay.feature.authentication.strategy.connected

import app.auth3.AuthenticationState
import app.auth3.AuthenticationStateSource
import auth.GigyaUserInfo
import app.auth3.UnauthenticatedState
import javax.inject.Inject
import user.UserManager2

class ConnectedAuthenticationStrategyImpl @Inject constructor(
    val userManager: UserManager2
) : AuthenticationStateSource {
    override fun getState(): AuthenticationState {

        // A missing user and an empty id both give UnauthenticatedState. Only a non-empty id
        // yields GigyaUserInfo.
        return userManager.user?.id
            ?.takeIf { it.isNotEmpty() }
            ?.let { GigyaUserInfo(uid = it) }
            ?: UnauthenticatedState
    }
}
