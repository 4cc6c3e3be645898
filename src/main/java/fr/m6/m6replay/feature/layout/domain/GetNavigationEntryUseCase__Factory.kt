/*
 * Toothpick factory that assembles GetNavigationEntryUseCase from its two collaborators, both
 * resolved from the scope given to createInstance. Every flag method returns false, so Toothpick
 * neither scopes nor caches the result, and each request yields a new use case.
 */
package fr.m6.m6replay.feature.layout.domain

import fr.m6.m6replay.feature.layout.usecase.GetNavigationUseCase
import toothpick.Factory
import toothpick.Scope

class GetNavigationEntryUseCase__Factory : Factory<GetNavigationEntryUseCase> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): GetNavigationEntryUseCase {
        // Resolving the target scope once keeps both lookups in the same scope; getTargetScope
        // returns the caller's scope unchanged.
        val targetScope = getTargetScope(scope)
        val navigationUseCase: GetNavigationUseCase = targetScope.getInstance(fr.m6.m6replay.feature.layout.usecase.GetNavigationUseCase::class.java) as GetNavigationUseCase
        // Each lookup throws if its type cannot be resolved, so both bindings must be reachable
        // before the use case can be built.
        val findNavigationEntryUseCase: FindNavigationEntryUseCase = targetScope.getInstance(fr.m6.m6replay.feature.layout.domain.FindNavigationEntryUseCase::class.java) as FindNavigationEntryUseCase
        // Arguments must follow the constructor's declared order: navigation use case first,
        // finder second.
        return GetNavigationEntryUseCase(navigationUseCase, findNavigationEntryUseCase)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }


    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
