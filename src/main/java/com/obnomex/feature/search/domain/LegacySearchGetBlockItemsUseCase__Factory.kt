/*
 * Creates LegacySearchGetBlockItemsUseCase for Toothpick. It resolves the legacy layout search
 * repository and the navigation context supplier from the given scope, by type alone, and passes
 * them in constructor order.
 */
package com.obnomex.feature.search.domain

import navigation.NavigationContextSupplier
import tu.LegacyLayoutSearchRepository
import toothpick.Factory
import toothpick.Scope

class LegacySearchGetBlockItemsUseCase__Factory : Factory<LegacySearchGetBlockItemsUseCase> {

    override fun createInstance(scope: Scope): LegacySearchGetBlockItemsUseCase {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(LegacyLayoutSearchRepository::class.java) as LegacyLayoutSearchRepository
        val param2 = targetScope.getInstance(NavigationContextSupplier::class.java) as NavigationContextSupplier
        return LegacySearchGetBlockItemsUseCase(param1, param2)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Every flag returns false, so no scope, singleton or releasable annotation is declared for
     * this binding or for its provider.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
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
}
