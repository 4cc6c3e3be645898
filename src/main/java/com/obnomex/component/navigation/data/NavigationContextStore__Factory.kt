/*
 * Toothpick factory that builds NavigationContextStore with its no-argument constructor. Every
 * flag is false, so no scope or singleton annotation is reported for this class.
 */
package com.obnomex.component.navigation.data

import toothpick.Factory
import toothpick.Scope

// Factory for com.obnomex.component.navigation.data.NavigationContextStore
class NavigationContextStore__Factory : Factory<NavigationContextStore> {
    override fun createInstance(scope: Scope): NavigationContextStore {
        return NavigationContextStore()
    }

    /**
     * Returns the requesting scope unchanged, so the store is created wherever it is asked for.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
