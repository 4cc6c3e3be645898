/*
 * Gives static access to the session's authentication info. The SessionAuthenticationStrategy is
 * resolved once from the application's Toothpick scope on first use, and every call is delegated
 * to it.
 */
package fr.m6.m6replay.feature.heartbeat

import app.resources4.BaseApplication
import fr.m6.m6replay.feature.authentication.AuthenticationInfo
import toothpick.Toothpick

object SessionAuthenticationProvider {

    private val strategy: SessionAuthenticationStrategy by lazy {
        Toothpick.openScope(BaseApplication.getInstance()).getInstance(SessionAuthenticationStrategy::class.java)
    }

    @JvmStatic
    fun getAuthenticationInfo(): AuthenticationInfo = strategy.getAuthenticationInfo()
}
