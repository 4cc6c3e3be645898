/*
 * Toothpick factory for IsJwtValidUseCase that resolves a TimeRepository from the given scope and
 * calls the internal constructor, which it can reach because it sits in the same module.
 */
package com.obnomex.component.jwt.data

import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.Factory
import toothpick.Scope

/**
 * Factory for [IsJwtValidUseCase].
 */
class IsJwtValidUseCase__Factory : Factory<IsJwtValidUseCase> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): IsJwtValidUseCase {
        val targetScope = getTargetScope(scope)
        return IsJwtValidUseCase(targetScope.getInstance(TimeRepository::class.java) as TimeRepository)
    }

    /**
     * This flag and the four below all return false: the class declares no releasable, singleton
     * or scope annotation.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
