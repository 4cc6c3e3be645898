/*
 * Toothpick factory that builds ConnectedPremiumAuthenticationStrategy by resolving a UserManager
 * from the scope it is given. getTargetScope returns its argument, and every annotation flag
 * returns false. Each createInstance call therefore constructs a new strategy against the caller's
 * own scope, with no singleton, scope or release handling.
 */
package com.obnomex.feature.premium.domain.subscription.strategy

import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2 as UserManager

internal class ConnectedPremiumAuthenticationStrategy__Factory : Factory<ConnectedPremiumAuthenticationStrategy> {
    override fun createInstance(scope: Scope): ConnectedPremiumAuthenticationStrategy {
        // The UserManager lookup uses this scope, which is the requesting scope unchanged.
        val targetScope = getTargetScope(scope)
        val connectedPremiumAuthenticationStrategy = ConnectedPremiumAuthenticationStrategy(
            targetScope.getInstance(UserManager::class.java) as UserManager
        )
        return connectedPremiumAuthenticationStrategy
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
}
