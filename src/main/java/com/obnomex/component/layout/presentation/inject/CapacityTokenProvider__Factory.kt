/*
 * Builds CapacityTokenProvider instances for Toothpick: createInstance resolves LayoutConfig from
 * the scope given by getTargetScope and passes it to the constructor. All annotation queries
 * return false, so the provider is neither singleton nor releasable.
 */
package com.obnomex.component.layout.presentation.inject

import com.obnomex.component.layout.presentation.configuration.LayoutConfig

import toothpick.Factory
import toothpick.Scope

class CapacityTokenProvider__Factory : Factory<CapacityTokenProvider> {
    override fun createInstance(scope: Scope): CapacityTokenProvider? {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(LayoutConfig::class.java) as LayoutConfig
        return CapacityTokenProvider(param1)
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * Returns the given scope unchanged, so LayoutConfig is resolved from whichever scope made the
     * request.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
