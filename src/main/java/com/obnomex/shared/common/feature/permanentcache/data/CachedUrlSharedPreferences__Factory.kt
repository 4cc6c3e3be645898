/*
 * Toothpick factory for CachedUrlSharedPreferences that resolves its single Context dependency
 * from the requesting scope and calls the constructor with it.
 */
package com.obnomex.shared.common.feature.permanentcache.data

import toothpick.Factory
import toothpick.Scope

class CachedUrlSharedPreferences__Factory : Factory<com.obnomex.shared.common.feature.permanentcache.data.CachedUrlSharedPreferences> {
    override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.permanentcache.data.CachedUrlSharedPreferences {
        val targetScope = getTargetScope(scope)
        // The Context lookup uses the result of getTargetScope, which is the incoming scope
        // unchanged.
        val param1 = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
        return com.obnomex.shared.common.feature.permanentcache.data.CachedUrlSharedPreferences(param1)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Every annotation flag below returns false, so no scoping, singleton or releasable behaviour
     * is declared for this class.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
