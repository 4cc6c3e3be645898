/*
 * Toothpick factory for FindNavigationEntryUseCase. The use case needs no dependencies, so
 * createInstance never reads its scope. Every flag method returns false, so Toothpick gives it no
 * scope, singleton or releasable handling.
 */
package fr.m6.m6replay.feature.layout.domain

import toothpick.Factory
import toothpick.Scope

class FindNavigationEntryUseCase__Factory : Factory<FindNavigationEntryUseCase> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): FindNavigationEntryUseCase {
        // Nothing is resolved here, so this call cannot fail on a missing binding.
        return FindNavigationEntryUseCase()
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
