/*
 * Builds ConvertLayoutToNavigationRequestUseCase for Toothpick by resolving its single
 * LayoutCacheConsumer dependency from the scope that getTargetScope returns and passing it to the
 * constructor. Every annotation flag returns false, so the factory reports no singleton,
 * releasable or scope annotation.
 */
package com.obnomex.component.layout.presentation

import layoutcache.LayoutCacheConsumer
import toothpick.Factory
import toothpick.Scope

class ConvertLayoutToNavigationRequestUseCase__Factory : Factory<ConvertLayoutToNavigationRequestUseCase> {
    override fun createInstance(scope: Scope): ConvertLayoutToNavigationRequestUseCase {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(LayoutCacheConsumer::class.java) as layoutcache.LayoutCacheConsumer
        return ConvertLayoutToNavigationRequestUseCase(param1)
    }

    /**
     * Returns the caller's scope unchanged, so the dependency resolves there.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
