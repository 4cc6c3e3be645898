/*
 * Toothpick factory that builds NavigationEventUseCase from three dependencies looked up by class
 * in the target scope. Each type must be bound in that scope or in one of its parents. Every flag
 * is false, so the use case carries no scope or singleton binding of its own.
 */
package com.obnomex.component.navigation.domain

import fr.m6.m6replay.user.UserManager2 as UserManager
import navigation.AccessChecker as NavigationContextConsumer
import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

// Factory for com.obnomex.component.navigation.domain.NavigationEventUseCase
class NavigationEventUseCase__Factory : Factory<NavigationEventUseCase> {
    override fun createInstance(scope: Scope): NavigationEventUseCase {
        val targetScope = getTargetScope(scope)
        // The import alias means this resolves navigation.AccessChecker, the interface that
        // NavigationContextStore implements.
        val navigationContextConsumer = targetScope.getInstance(NavigationContextConsumer::class.java) as NavigationContextConsumer
        val userManager = targetScope.getInstance(UserManager::class.java) as UserManager
        val clockRepository = targetScope.getInstance(ClockRepository::class.java) as ClockRepository
        return NavigationEventUseCase(navigationContextConsumer, userManager, clockRepository)
    }

    /**
     * The requesting scope itself is used, so the lookups above start from it.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
