package fr.m6.m6replay.feature.authentication

import fr.m6.m6replay.CommonApplication
import toothpick.Toothpick

object ConnectedAuthenticationLocator {
    @JvmStatic
    val strategy: ConnectedAuthenticationStrategy by lazy {
        // Resolved from the application scope on first access, then reused.
        Toothpick.openScope(CommonApplication.getInstance())
            .getInstance(ConnectedAuthenticationStrategy::class.java)
    }
}
