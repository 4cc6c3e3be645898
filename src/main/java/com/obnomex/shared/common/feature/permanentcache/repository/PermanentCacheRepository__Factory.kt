/*
 * Builds PermanentCacheRepository instances for Toothpick. It resolves an HttpCache and a
 * CachedUrlSharedPreferences from the scope it receives and passes them to the constructor in that
 * order. Every annotation query answers false, and getTargetScope returns its argument unchanged,
 * so createInstance constructs a new repository on each call.
 */
package com.obnomex.shared.common.feature.permanentcache.repository

import toothpick.Factory
import toothpick.Scope

class PermanentCacheRepository__Factory() : Factory<com.obnomex.shared.common.feature.permanentcache.repository.PermanentCacheRepository> {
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

    override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.permanentcache.repository.PermanentCacheRepository {
        val targetScope = getTargetScope(scope)
        // Both lookups must be resolvable from targetScope; the casts only narrow the Object that
        // getInstance returns.
        val param1 = targetScope.getInstance(httpcache.HttpCache::class.java) as httpcache.HttpCache
        val param2 = targetScope.getInstance(com.obnomex.shared.common.feature.permanentcache.data.CachedUrlSharedPreferences::class.java) as com.obnomex.shared.common.feature.permanentcache.data.CachedUrlSharedPreferences
        return com.obnomex.shared.common.feature.permanentcache.repository.PermanentCacheRepository(param1 , param2)
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
