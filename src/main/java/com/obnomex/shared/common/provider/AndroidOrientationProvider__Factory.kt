/*
 * Toothpick factory that builds an AndroidOrientationProvider from the Context bound in the scope
 * it is given. All five annotation flags return false, so the provider is not tied to a scope,
 * singleton or releasable.
 */
package com.obnomex.shared.common.provider

import android.content.Context

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class AndroidOrientationProvider__Factory : Factory<AndroidOrientationProvider> {

    override fun createInstance(scope: Scope): AndroidOrientationProvider {
        // getTargetScope returns its argument, so the Context is looked up in the requesting
        // scope.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(Context::class.java) as Context
        return AndroidOrientationProvider(param1)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
