package com.obnomex.shared.common.feature.authentication.strategy.connected

import fr.m6.m6replay.feature.authentication.ConnectedAuthenticationStrategy
import auth.AuthState
import auth.Connected
import auth.Disconnected
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2 as UserManager

class ConnectedAuthenticationStrategyImpl @Inject constructor(
        private val userManager: UserManager
) : ConnectedAuthenticationStrategy {

    /**
     * Maps the user manager's current account to a state: Connected with its id, or Disconnected.
     */
    override fun resolveState(): AuthState {
        // A missing account, a null id and an empty id all become null here, so an id of "" gives
        // Disconnected.
        val userId = userManager.getAccount()?.id?.let {
            if (it.isNotEmpty()) it else null
        }
        return if (userId != null) Connected(userId) else Disconnected
    }
}
