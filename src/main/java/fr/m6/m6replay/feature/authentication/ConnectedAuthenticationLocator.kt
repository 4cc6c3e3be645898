/*
 * Lazily resolves the connected authentication strategy once from the application's Toothpick
 * scope, then reuses that instance on later reads.
 */
package fr.m6.m6replay.feature.authentication

import app.resources4.BaseApplication
import toothpick.Toothpick

object ConnectedAuthenticationLocator {
    @JvmStatic
    val strategy: ConnectedAuthenticationStrategy by lazy {
        Toothpick.openScope(BaseApplication.getInstance())
            .getInstance(ConnectedAuthenticationStrategy::class.java)
    }
}
