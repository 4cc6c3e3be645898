/*
 * Creates ScreenSizeProviderImpl for Toothpick by resolving a Context from the given scope and
 * passing it to the constructor. All annotation queries answer false, and the target scope is the
 * one received.
 */
package com.obnomex.shared.common.feature.platform

import toothpick.Factory
import toothpick.Scope

class ScreenSizeProviderImpl__Factory() : Factory<ScreenSizeProviderImpl> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): ScreenSizeProviderImpl {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
        // Screen size is read from this Context at construction, so the instance keeps the metrics
        // of its creation time.
        return ScreenSizeProviderImpl(param1 )
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
