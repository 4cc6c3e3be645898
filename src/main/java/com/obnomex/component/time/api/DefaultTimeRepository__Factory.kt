/*
 * Toothpick factory that builds DefaultTimeRepository with a TimeServer from the requesting scope.
 * Every flag is false, so the repository carries no scope or singleton binding of its own.
 */
package com.obnomex.component.time.api

import toothpick.Factory
import toothpick.Scope

// Factory for com.obnomex.component.time.api.DefaultTimeRepository
class DefaultTimeRepository__Factory : Factory<DefaultTimeRepository> {
    override fun createInstance(scope: Scope): DefaultTimeRepository {
        // The lookup starts from the requesting scope. TimeServer's own factory then places that
        // instance in the root scope.
        val timeServer = getTargetScope(scope).getInstance(TimeServer::class.java) as TimeServer
        return DefaultTimeRepository(timeServer)
    }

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
