/*
 * Toothpick factory for OkHttpPermanentCacheProvider; createInstance pulls a Context from the
 * scope and constructs the provider with it.
 */
package com.obnomex.shared.common.feature.permanentcache.inject

import toothpick.Factory
import toothpick.Scope

/**
 * The backticks allow the $ in the name, which matches the JVM binary name of the nested class
 * PermanentCacheModule$OkHttpPermanentCacheProvider.
 */
class `PermanentCacheModule$OkHttpPermanentCacheProvider__Factory` : Factory<com.obnomex.shared.common.feature.permanentcache.inject.PermanentCacheModule.OkHttpPermanentCacheProvider> {
    override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.permanentcache.inject.PermanentCacheModule.OkHttpPermanentCacheProvider {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
        return com.obnomex.shared.common.feature.permanentcache.inject.PermanentCacheModule.OkHttpPermanentCacheProvider(param1)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * With every flag false, no scope, singleton or releasable annotation is reported for the
     * provider class.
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
