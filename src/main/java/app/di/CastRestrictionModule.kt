/*
 * Binds the cast restriction manager to its default implementation, kept as one instance within
 * the installing scope.
 */
package app.di

import cast.CastRestrictionManager
import fr.m6.m6replay.feature.cast.restriction.DefaultCastRestrictionManager
import toothpick.config.Module

class CastRestrictionModule : Module() {
    init {
        bind(CastRestrictionManager::class.java).to(DefaultCastRestrictionManager::class.java)
            .singleton()
    }
}
