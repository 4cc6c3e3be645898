/*
 * Creates ConnectedAuthenticationStrategyImpl for Toothpick from the UserManager2 found in the
 * given scope. getTargetScope returns that scope unchanged, and every annotation flag is false, so
 * no instance is cached and each request builds a new object.
 */
package fr.m6.m6replay.feature.authentication.strategy.connected

import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

class ConnectedAuthenticationStrategyImpl__Factory : Factory<ConnectedAuthenticationStrategyImpl> {
    override fun createInstance(scope: Scope): ConnectedAuthenticationStrategyImpl {
        val targetScope = getTargetScope(scope)
        // The lookup runs in the target scope, so UserManager2 must be bound there or in a parent.
        val userManager = targetScope.getInstance(UserManager2::class.java) as UserManager2
        return ConnectedAuthenticationStrategyImpl(userManager)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
