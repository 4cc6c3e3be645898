/*
 * Resolves the PackConfigProvider once, on first access, from the Toothpick scope opened on the
 * application instance.
 */
package fr.m6.m6replay.feature.premium.data.api

import fr.m6.m6replay.CommonApplication

import toothpick.Toothpick

object PackConfigProviderLocator {

    val packConfigProvider: PackConfigProvider by lazy {
        val scope = Toothpick.openScope(CommonApplication.getInstance())
        scope.getInstance(PackConfigProvider::class.java)
    }
}
