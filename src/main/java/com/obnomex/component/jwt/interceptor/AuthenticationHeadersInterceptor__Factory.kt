/*
 * Toothpick factory that builds AuthenticationHeadersInterceptor from the
 * HeadersStrategyCollection in the given scope; being internal, it is visible only within its
 * module.
 */
package com.obnomex.component.jwt.interceptor

import headers.HeadersStrategyCollection
import toothpick.Factory
import toothpick.Scope

/**
 * Factory for [AuthenticationHeadersInterceptor].
 */
internal class AuthenticationHeadersInterceptor__Factory : Factory<AuthenticationHeadersInterceptor> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * getTargetScope returns its argument, so the collection comes from the caller's scope.
     */
    override fun createInstance(scope: Scope): AuthenticationHeadersInterceptor {
        val targetScope = getTargetScope(scope)
        return AuthenticationHeadersInterceptor(targetScope.getInstance(HeadersStrategyCollection::class.java) as HeadersStrategyCollection)
    }

    /**
     * All five annotation flags return false, so no releasable, singleton or scope annotation is
     * declared on the class.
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
