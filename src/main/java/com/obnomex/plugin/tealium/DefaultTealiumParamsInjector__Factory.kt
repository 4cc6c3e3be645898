/*
 * Toothpick factory for DefaultTealiumParamsInjector. The class has no dependencies, so
 * createInstance ignores the scope and calls the empty constructor directly. Every annotation
 * query answers false, and getTargetScope passes the scope through unchanged.
 */
package com.obnomex.plugin.tealium

import toothpick.Factory
import toothpick.Scope

class DefaultTealiumParamsInjector__Factory: Factory<com.obnomex.plugin.tealium.DefaultTealiumParamsInjector> {
    override fun hasReleasableAnnotation(): kotlin.Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): kotlin.Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): kotlin.Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): kotlin.Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): kotlin.Boolean {
        return false
    }

    override fun createInstance(scope: Scope): com.obnomex.plugin.tealium.DefaultTealiumParamsInjector {
    	return DefaultTealiumParamsInjector()
    }
}
