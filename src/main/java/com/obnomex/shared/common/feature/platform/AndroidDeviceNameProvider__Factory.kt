/*
 * Creates AndroidDeviceNameProvider for Toothpick by resolving an Android Context from the scope
 * it receives and passing it to the constructor. The scope, singleton and releasable queries all
 * return false, so the factory ties the provider to no scope of its own.
 */
package com.obnomex.shared.common.feature.platform

import toothpick.Factory
import toothpick.Scope

class AndroidDeviceNameProvider__Factory() : Factory<AndroidDeviceNameProvider> {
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

    override fun createInstance(scope: Scope): AndroidDeviceNameProvider {
        val targetScope = getTargetScope(scope)
        // This Context is the one the provider later uses to compute its lazy name.
        val param1 = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
        return AndroidDeviceNameProvider(param1 )
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
